// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class HeartRating extends Rating {
    public static HeartRating b(Bundle bundle) {
        return restore(new HeartRating(), bundle);
    }
}
