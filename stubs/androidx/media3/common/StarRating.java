// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class StarRating extends Rating {
    public static StarRating b(Bundle bundle) {
        return restore(new StarRating(), bundle);
    }
}
