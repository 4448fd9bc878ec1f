// Stand-in for media3 (not served).
package androidx.media3.common;

import android.os.Bundle;

public class PlaybackException extends Exception implements Bundleable {
    public final int errorCode;

    /**
     * Restores only the message and the code, with 0 for a missing code; media3 also restores the
     * cause and the timestamp.
     */
    public PlaybackException(Bundle bundle) {
        super(bundle.getString("message"));
        errorCode = bundle.getInt("errorCode");
    }
}
