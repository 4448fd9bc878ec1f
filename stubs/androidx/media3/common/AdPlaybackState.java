// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class AdPlaybackState extends Restored {
    public static AdPlaybackState a(Bundle bundle) {
        return restore(new AdPlaybackState(), bundle);
    }

    public static final class AdGroup extends Restored {
        public static AdGroup a(Bundle bundle) {
            return restore(new AdGroup(), bundle);
        }
    }
}
