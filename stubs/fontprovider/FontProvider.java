// Stand-in for the system's downloadable-font provider (another app), serving the fonts in its
// fonts/ folder: the font's id (its place among the names) and result code 0, or 1 when missing.
package fontprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

public class FontProvider extends ContentProvider {
    private File folder() {
        return new File(getContext().getFilesDir(), "fonts");
    }

    private List<String> names() {
        String[] names = folder().list();
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Override
    public boolean onCreate() {
        folder().mkdirs();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores projection, selection and sort order and finds the font by the URI's last path
        // segment; it always returns one row with just a file id and result code, and the id is -1
        // when the name is missing.
        int id = names().indexOf(uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[] {Columns.FILE_ID, Columns.RESULT_CODE});
        cursor.addRow(new Object[] {id, id < 0 ? Columns.RESULT_CODE_FONT_NOT_FOUND : Columns.RESULT_CODE_OK});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Ignores the requested mode and always opens read-only; the id picks the file by its
        // place in the sorted listing.
        return ParcelFileDescriptor.open(new File(folder(), names().get((int) ContentUris.parseId(uri))),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
