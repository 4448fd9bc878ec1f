// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class MediaMetadata extends Restored {
    public static MediaMetadata a(Bundle bundle) {
        return restore(new MediaMetadata(), bundle);
    }
}
