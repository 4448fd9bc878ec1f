// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

/**
 * Lacks the toBundle method that media3's Bundleable declares.
 */
public interface Bundleable {
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
