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
    public void onCancel(Object obj) {
        // Safe to call more than once; after the first call, receiver is null.
        VolumeReceiver volumeReceiver = receiver;
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
            receiver = null;
        }
    }

    @Override
    public void onListen(Object obj, EventChannel.EventSink eventSink) {
        // fetchInitialVolume counts only if the arguments are a map holding a Boolean; otherwise
        // it is false.
        Map map = obj instanceof Map ? (Map) obj : null;
        Object obj2 = map;
        if (map != null) {
            obj2 = map.get("fetchInitialVolume");
        }
        Boolean bool = obj2 instanceof Boolean ? (Boolean) obj2 : null;
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        // Any earlier receiver is unregistered first, so repeated listens never leave two
        // registered.
        VolumeReceiver volumeReceiver = receiver;
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
            receiver = null;
        }
        VolumeReceiver volumeReceiver2 = new VolumeReceiver(eventSink, this.audioManager);
        receiver = volumeReceiver2;
        context.registerReceiver(volumeReceiver2, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        // The initial value is sent after registration, so a change after this point is still
        // reported.
        if (booleanValue && eventSink != null) {
            eventSink.success(CommonUtils.currentVolume(this.audioManager));
        }
    }
}
