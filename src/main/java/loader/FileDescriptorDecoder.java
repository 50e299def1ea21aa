/*
 * Feeds an ImageParser from a file descriptor obtained through a ParcelFileDescriptorRewinder,
 * buffering reads with arrays from a shared ArrayPool, and returns the parser's result unchanged.
 */
package loader;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import decode.RecyclableBufferedInputStream;
import pool.ArrayPool;

public final class FileDescriptorDecoder implements Decoder {
    public final ArrayPool pool;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorDecoder(ParcelFileDescriptorRewinder fileDescriptorRewinder, ArrayPool arrayPool) {
        this.rewinder = fileDescriptorRewinder;
        this.pool = arrayPool;
    }

    @Override
    public final int decode(ImageParser imageParser) throws IOException {

        // Stays null until wrapping succeeds, so the finally block skips release when opening the
        // descriptor or building the stream throws.
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;

        try {
            FileInputStream fileInputStream = new FileInputStream(this.rewinder.a().getFileDescriptor());

            recyclableBufferedInputStream = new RecyclableBufferedInputStream(fileInputStream, this.pool);
            return imageParser.parse(recyclableBufferedInputStream, this.pool);
        } finally {
            if (recyclableBufferedInputStream != null) {
                recyclableBufferedInputStream.release();
            }
            // Runs again after the buffer is released, on success and on a thrown parse alike.
            this.rewinder.a();
        }
    }
}
