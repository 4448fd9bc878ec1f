// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class MediaItem extends Restored {
    public static MediaItem a(Bundle bundle) {
        return restore(new MediaItem(), bundle);
    }

    public static final class AdsConfiguration extends Restored {
        public static AdsConfiguration a(Bundle bundle) {
            return restore(new AdsConfiguration(), bundle);
        }
    }

    public static final class ClippingConfiguration extends Restored {
        public static ClippingConfiguration a(Bundle bundle) {
            return restore(new ClippingConfiguration(), bundle);
        }
    }

    public static final class DrmConfiguration extends Restored {
        public static DrmConfiguration a(Bundle bundle) {
            return restore(new DrmConfiguration(), bundle);
        }
    }

    public static final class LiveConfiguration extends Restored {
        public static LiveConfiguration a(Bundle bundle) {
            return restore(new LiveConfiguration(), bundle);
        }
    }

    public static final class LocalConfiguration extends Restored {
        public static LocalConfiguration a(Bundle bundle) {
            return restore(new LocalConfiguration(), bundle);
        }
    }

    public static final class RequestMetadata extends Restored {
        public static RequestMetadata a(Bundle bundle) {
            return restore(new RequestMetadata(), bundle);
        }
    }

    public static final class SubtitleConfiguration extends Restored {
        public static SubtitleConfiguration a(Bundle bundle) {
            return restore(new SubtitleConfiguration(), bundle);
        }
    }
}
