// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class ColorInfo extends Restored {
    public static ColorInfo a(Bundle bundle) {
        return restore(new ColorInfo(), bundle);
    }
}
