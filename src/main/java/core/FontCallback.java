/*
 * Records the outcome of an emoji font load in two public fields, which the loader fills and a
 * caller reads afterwards. onLoaded keeps the metadata and onFailed keeps the error. mapFile maps
 * a content URI read-only for parsing.
 */
package core;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import support.EmojiMetadata;

// Keeps the outcome of an emoji font load.
public class FontCallback {
    public EmojiMetadata metadata;
    public Throwable error;

    public void onLoaded(EmojiMetadata metadata) {
        this.metadata = metadata;
    }

    public void onFailed(Throwable error) {
        this.error = error;
    }

    // Null when the file can't be opened.
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Descriptor and stream both close on leaving the block; the returned mapping stays valid,
        // since a FileChannel mapping does not depend on its channel staying open.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = stream.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
