// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public abstract class Restored implements Bundleable {
    public Bundle values;

    static <T extends Restored> T restore(T restored, Bundle values) {
        // Keeps the bundle unparsed, whereas media3's types read their fields out of it.
        restored.values = values;
        return restored;
    }
}
