/*
 * Holds only static one-line wrappers over Android framework calls for views, notification
 * channels, broadcast receivers, colour spaces, audio focus and job scheduling. There is no state,
 * and the methods do not depend on one another.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.View;

import io.flutter.embedding.android.FlutterView;

/**
 * Static wrappers around Android framework calls.
 */
public abstract class PlatformApi {

    /**
     * Marks the given view as not important for autofill.
     */
    public static void disableAutofill(FlutterView view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }

    /**
     * Empty; calling it has no effect.
     */
    public static void noOp() {
    }

    /**
     * Takes importance first, although the constructor wants id, name and then importance.
     */
    public static NotificationChannel createNotificationChannel(
            int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver; the return value is
     * the sticky intent that matches, if there is one.
     */
    public static Intent registerExportedReceiver(
            Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(
                receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Returns a builder and not a finished request, so the caller still has to set its attributes
     * and call build.
     */
    public static AudioFocusRequest.Builder audioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * The new builder starts from all the settings of the reference request.
     */
    public static AudioFocusRequest.Builder audioFocusBuilderFrom(
            AudioFocusRequest reference) {
        return new AudioFocusRequest.Builder(reference);
    }

    /**
     * Empty, like noOp.
     */
    public static void skip() {
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        // The job will then run only while the device is not low on storage.
        builder.setRequiresStorageNotLow(true);
    }

    public static void abandonAudioFocus(
            AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }
}
