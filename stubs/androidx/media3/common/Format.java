// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public final class Format extends Restored {
    public static Format a(Bundle bundle) {
        return restore(new Format(), bundle);
    }
}
