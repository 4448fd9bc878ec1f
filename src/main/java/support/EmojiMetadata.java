/*
 * Immutable pair of an emoji typeface and its font's metadata bytes, the value
 * FontCallback.onLoaded receives.
 */
package support;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
    public final Typeface typeface;
    public final ByteBuffer data;

    public EmojiMetadata(Typeface typeface, ByteBuffer data) {
        this.typeface = typeface;
        this.data = data;
    }
}
