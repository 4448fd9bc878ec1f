/*
 * Immutable pair of a provider font file URI and its result code, built by
 * EmojiFontLoader.fetchFont and read by TypefaceFactory.
 */
package fonts;

import android.net.Uri;

// A font file at the font provider; resultCode as in FontsContract.Columns (0 OK, 1 not found).
public final class FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
