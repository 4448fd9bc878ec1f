// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class PlaybackParameters extends Restored {
    public static PlaybackParameters a(Bundle bundle) {
        return restore(new PlaybackParameters(), bundle);
    }
}
