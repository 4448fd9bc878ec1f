// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class AudioAttributes extends Restored {
    public static AudioAttributes a(Bundle bundle) {
        return restore(new AudioAttributes(), bundle);
    }
}
