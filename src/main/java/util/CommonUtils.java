/*
 * Helpers for a one-element list and the music volume as a fraction.
 */
package util;

import android.media.AudioManager;

import java.util.Collections;
import java.util.List;

public final class CommonUtils {
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static Double currentVolume(AudioManager audioManager) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast makes this a double division: 3 of a maximum of 15 gives 0.2, not 0; a zero
        // maximum gives NaN or Infinity instead of an exception.
        return (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }
}
