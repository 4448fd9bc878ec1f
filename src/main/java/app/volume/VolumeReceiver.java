/*
 * A broadcast receiver that pushes the current volume, read from its AudioManager, to a Flutter
 * event sink on every broadcast it gets. When the sink is null, broadcasts are ignored.
 */
package app.volume;

import util.CommonUtils;

import checks.Checks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import io.flutter.plugin.common.EventChannel;

public final class VolumeReceiver extends BroadcastReceiver {
    public final EventChannel.EventSink eventSink;
    public final AudioManager audioManager;

    public VolumeReceiver(EventChannel.EventSink eventSink, AudioManager audioManager) {
        this.eventSink = eventSink;
        this.audioManager = audioManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Checks.paramNotNull("context", context);
        // The context is only null-checked; the intent is not inspected, so any broadcast that
        // reaches this receiver sends the volume.
        if (eventSink != null) {
            eventSink.success(CommonUtils.currentVolume(this.audioManager));
        }
    }
}
