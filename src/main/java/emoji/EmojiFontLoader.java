/*
 * Asks the font provider at query for a font's file ID and result code and returns them as a
 * FontInfo. lock guards callback, and cleanUp drops callback under that lock. AppTest sees
 * callback cleared after a whole load run by TaskRunnable kind 2.
 */
package emoji;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract;

import core.FontCallback;

import fonts.FontInfo;

// Loads the emoji font that query names at the font provider; the caller sets callback.
public final class EmojiFontLoader {
    public final Context context;
    public final Uri query;
    public final Object lock = new Object();
    public FontCallback callback;

    public EmojiFontLoader(Context context, Uri query) {
        this.context = context;
        this.query = query;
    }

    public FontInfo fetchFont() {
        String[] columns = {FontsContract.Columns.FILE_ID, FontsContract.Columns.RESULT_CODE};
        try (Cursor cursor = context.getContentResolver().query(query, columns, null, null, null)) {
            // A null cursor and an empty one both end here; try-with-resources skips closing a
            // null resource.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new IllegalStateException("fetchFonts failed (empty result)");
            }
            // Only the first row is read; path("file") replaces the query's whole path, so file ID
            // 7 becomes the path /file/7 on the same authority.
            Uri file = ContentUris.withAppendedId(query.buildUpon().path("file").build(), cursor.getLong(0));
            return new FontInfo(file, cursor.getInt(1));
        }
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
