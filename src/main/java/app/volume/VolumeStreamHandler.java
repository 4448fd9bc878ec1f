/*
 * A Flutter event-stream handler that keeps at most one volume receiver registered for
 * volume-change broadcasts. Listening replaces any earlier receiver, and cancelling unregisters it
 * and clears the field.
 */
package app.volume;

import util.CommonUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public final class VolumeStreamHandler implements EventChannel.StreamHandler {
    public final Context context;
    public final AudioManager audioManager;
    public VolumeReceiver receiver;

    public VolumeStreamHandler(Context context, AudioManager audioManager) {
        this.context = context;
        this.audioManager = audioManager;
    }

    @Override
    public void onCancel(Object arguments) {
        VolumeReceiver volumeReceiver = receiver;
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
            receiver = null;
        }
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        // Only a Map argument with "fetchInitialVolume" set to Boolean true turns on the initial
        // push; null, a missing key or a non-boolean value all count as false.
        Object value = arguments instanceof Map ? ((Map) arguments).get("fetchInitialVolume") : null;
        boolean fetchInitialVolume = value instanceof Boolean && (Boolean) value;
        VolumeReceiver volumeReceiver = receiver;
        // Unregistering any earlier receiver before registering a new one prevents duplicate
        // events when onListen is called twice.
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
            receiver = null;
        }
        receiver = new VolumeReceiver(eventSink, this.audioManager);
        context.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        // The initial volume is sent after registration, so the first value comes before any
        // change broadcasts.
        if (fetchInitialVolume && eventSink != null) {
            eventSink.success(CommonUtils.currentVolume(this.audioManager));
        }
    }
}
