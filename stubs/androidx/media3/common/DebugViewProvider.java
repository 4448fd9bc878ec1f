// Stand-in for media3 (not served).
package androidx.media3.common;

import android.view.SurfaceView;

public interface DebugViewProvider {
    SurfaceView getDebugPreviewSurfaceView(int width, int height);

    /** The provider that shows no preview. */
    static SurfaceView a(int width, int height) {
        return null;
    }
}
