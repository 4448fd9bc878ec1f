/*
 * Serves as one shared callback for several Flutter and media3 interfaces, with the type field
 * steering the behaviour that differs between instances. Bundle restoring uses type to choose
 * which media3 class rebuilds the bundle. The method-channel handler accepts only
 * "setBufferConfig" and replies success with null. The debug-surface, listener-event and
 * view-visitor callbacks ignore type and act the same for every instance.
 */
package app.channel;

import checks.Checks;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.ListenerSet;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.ViewUtils;

import java.util.Map;

// Shared callback object; for bundle restoring, the type selects the class to create.
public final class PlayerBridge implements MethodChannel.MethodCallHandler, ViewUtils.ViewVisitor, Bundleable.Creator, DebugViewProvider, ListenerSet.Event {
    /**
     * Read only by fromBundle; the other callbacks ignore it.
     */
    public final int type;

    public PlayerBridge(int type) {
        this.type = type;
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Types 4 to 27 each map to one class, apart from 8, which has no case. Type 18 uses
        // StreamKey.fromBundle and type 23 calls the PlaybackException constructor; the others go
        // through that class's static factory.
        switch (type) {
            case 4:
                return AdPlaybackState.a(bundle);
            case 5:
                return AdPlaybackState.AdGroup.a(bundle);
            case 6:
                return AudioAttributes.a(bundle);
            case 7:
                return ColorInfo.a(bundle);
            case 9:
                return DeviceInfo.a(bundle);
            case 10:
                return Format.a(bundle);
            case 11:
                return HeartRating.b(bundle);
            case 12:
                return MediaItem.a(bundle);
            case 13:
                return MediaItem.AdsConfiguration.a(bundle);
            case 14:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 15:
                return MediaItem.DrmConfiguration.a(bundle);
            case 16:
                return MediaItem.LiveConfiguration.a(bundle);
            case 17:
                return MediaItem.LocalConfiguration.a(bundle);
            case 18:
                return StreamKey.fromBundle(bundle);
            case 19:
                return MediaItem.RequestMetadata.a(bundle);
            case 20:
                return MediaItem.SubtitleConfiguration.a(bundle);
            case 21:
                return MediaMetadata.a(bundle);
            case 22:
                return PercentageRating.b(bundle);
            case 23:
                return new PlaybackException(bundle);
            case 24:
                return PlaybackParameters.a(bundle);
            case 25:
                return Player.Commands.a(bundle);
            case 26:
                return Player.PositionInfo.a(bundle);
            case 27:
                return Rating.a(bundle);
            // Reached by 8, by anything below 4 or above 27, and by any type that is not meant for
            // bundles at all, so a wrong type quietly yields a StarRating attempt instead of an
            // error.
            default:
                return StarRating.b(bundle);
        }
    }

    /**
     * Both parameters are checked before the method name is compared.
     */
    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        Checks.paramNotNull("call", methodCall);
        Checks.paramNotNull("result", result);
        if (Checks.areEqual(methodCall.method, "setBufferConfig")) {
            // The arguments are taken as a Map without a type check; a call carrying some other
            // value fails at this cast.
            Map bufferConfig = methodCall.arguments();
            result.success(null);
            return;
        }
        // Any method name other than "setBufferConfig" gets notImplemented.
        result.notImplemented();
    }

    /**
     * The width and height are handed on unchanged to the static helper, and its surface is
     * returned as it is.
     */
    @Override // androidx.media3.common.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        SurfaceView surfaceView = DebugViewProvider.a(width, height);
        return surfaceView;
    }

    /**
     * The argument must be a Player.Listener; anything else throws ClassCastException before any
     * listener is called.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        listener.onRenderedFirstFrame();
    }

    /**
     * Returns true when the visited view holds focus itself or has a focused descendant, as
     * View.hasFocus reports.
     */
    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public boolean run(View view) {
        return view.hasFocus();
    }
}
