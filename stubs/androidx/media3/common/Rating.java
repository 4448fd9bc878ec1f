// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public abstract class Rating extends Restored {
    /** Restores the kind of rating that the bundle's "type" names: heart 0, percentage 1, star 2. */
    public static Rating a(Bundle bundle) {
        switch (bundle.getInt("type", -1)) {
            case 0:
                return HeartRating.b(bundle);
            case 1:
                return PercentageRating.b(bundle);
            case 2:
                return StarRating.b(bundle);
            // Type 3 also fails here, where media3 restores a ThumbRating.
            default:
                throw new IllegalArgumentException("Unknown rating type");
        }
    }
}
