// Stand-in for Flutter's embedding, which can't run here.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

/** Where the engine would draw; here an empty frame. */
public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }
}
