/*
 * Answers Flutter method-channel calls for the main activity, with kind choosing which call it
 * serves. Kind 0 handles "coverReady" by taking the activity's cover image off the content root
 * and clearing the field. Any other kind handles "restart" by recreating the activity. Each
 * handler replies success with null to its own method name and notImplemented to every other name.
 */
package app.channel;

import checks.Checks;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.heinplay.hain_tv.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MainChannelHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final int kind;

    public MainChannelHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Only 0 is tested; 1 or any other value falls to the restart handler.
        switch (kind) {
            case 0:
                Checks.paramNotNull("call", methodCall);
                Checks.paramNotNull("result", result);
                if (Checks.areEqual(methodCall.method, "coverReady")) {
                    ImageView imageView = activity.coverView;
                    if (imageView != null) {
                        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                        if (viewGroup != null) {
                            viewGroup.removeView(imageView);
                        }
                        // Cleared even when the content root is missing, so a repeated
                        // "coverReady" does nothing but reply.
                        activity.coverView = null;
                    }
                    result.success(null);
                    return;
                }
                result.notImplemented();
                return;
            default:
                Checks.paramNotNull("call", methodCall);
                Checks.paramNotNull("result", result);
                if (Checks.areEqual(methodCall.method, "restart")) {
                    // The reply is sent after recreate is requested.
                    activity.recreate();
                    result.success(null);
                    return;
                }
                result.notImplemented();
                return;
        }
    }
}
