// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class DeviceInfo extends Restored {
    public static DeviceInfo a(Bundle bundle) {
        return restore(new DeviceInfo(), bundle);
    }
}
