/*
 * Walks a mapped OpenType font's table directory to the meta table and its data maps, using
 * absolute big-endian reads on a duplicate so the caller's position and limit never change.
 */
package util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

// Reads the emoji metadata of an OpenType font: the data map tagged 'Emji' in its 'meta' table.
public final class MetadataReader {
    private static final int META_TAG = 0x6D657461;
    private static final int EMJI_TAG = 0x456D6A69;

    public static ByteBuffer read(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            // Records follow the 12-byte header, 16 bytes each (tag, checksum, offset, length), so
            // record + 8 holds the table's offset from the file start.
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == META_TAG) {
                int meta = buffer.getInt(record + 8);
                // The map count is at 12 in the meta table, and 12-byte maps (tag, offset, length)
                // start at 16, with their offsets counted from the meta table.
                int maps = buffer.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    int map = meta + 16 + 12 * j;
                    if (buffer.getInt(map) == EMJI_TAG) {
                        // In the test font, the one record points to 28, and the map's offset 28
                        // and length 4 select bytes 56 to 60.
                        buffer.position(meta + buffer.getInt(map + 4));
                        buffer.limit(buffer.position() + buffer.getInt(map + 8));
                        return buffer.slice();
                    }
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
