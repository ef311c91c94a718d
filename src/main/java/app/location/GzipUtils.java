/*
 * Decompresses a whole gzip byte array in memory and returns the uncompressed bytes.
 */
package app.location;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public abstract class GzipUtils {
    public static final byte[] gunzip(byte[] bytes) throws IOException {
        // A missing or invalid gzip header fails here with an IOException, before the try block.
        GZIPInputStream stream = new GZIPInputStream(new ByteArrayInputStream(bytes));
        byte[] result;
        try {
            result = kotlin.io.ByteStreamsKt.readBytes(stream);
        } catch (Throwable th) {
            kotlin.io.CloseableKt.closeFinally(stream, th);
            throw th;
        }
        kotlin.io.CloseableKt.closeFinally(stream, null);
        return result;
    }
}
