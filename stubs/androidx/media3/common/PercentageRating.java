// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class PercentageRating extends Rating {
    public static PercentageRating b(Bundle bundle) {
        return restore(new PercentageRating(), bundle);
    }
}
