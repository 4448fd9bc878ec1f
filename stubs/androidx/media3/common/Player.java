// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public interface Player {
    /**
     * Only onRenderedFirstFrame here; media3's Listener has many more default callbacks.
     */
    interface Listener {
        default void onRenderedFirstFrame() {
        }
    }

    final class Commands extends Restored {
        public static Commands a(Bundle bundle) {
            return restore(new Commands(), bundle);
        }
    }

    final class PositionInfo extends Restored {
        public static PositionInfo a(Bundle bundle) {
            return restore(new PositionInfo(), bundle);
        }
    }
}
