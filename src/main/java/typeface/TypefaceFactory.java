/*
 * Builds a Typeface from font provider files, tried in array order through the shared impl
 * instance: the first URI that opens is built from its descriptor and given the requested style.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fonts.FontInfo;

import java.io.IOException;

public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    // The typeface of the first font file that opens, in the given style; null when none opens.
    public Typeface createFromFontInfo(Context context, FontInfo[] fontInfos, int style) {
        for (FontInfo fontInfo : fontInfos) {
            // The descriptor closes when the block is left, after build() has read the font.
            try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(fontInfo.uri, "r")) {
                return Typeface.create(new Typeface.Builder(descriptor.getFileDescriptor()).build(), style);
            } catch (IOException e) {
                // Tries the next file.
            }
        }
        return null;
    }
}
