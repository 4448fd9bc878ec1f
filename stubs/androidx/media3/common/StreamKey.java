// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class StreamKey extends Restored {
    public static StreamKey fromBundle(Bundle bundle) {
        return restore(new StreamKey(), bundle);
    }
}
