/*
 * Adapts an InputStream to Reader, filling buffers as fully as the stream allows, reading unsigned
 * big-endian values and skipping, with EndOfFileException marking an exhausted stream.
 */
package loader;

import java.io.IOException;
import java.io.InputStream;

import decode.EndOfFileException;
import decode.Reader;

public final class StreamReader implements Reader {
    public final InputStream stream;

    public StreamReader(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public final int read(int length, byte[] buffer) throws IOException {
        int offset = 0;
        int readCount = 0;
        // Loops because InputStream.read may return fewer bytes than asked; with length 4 against
        // a stream holding 2 bytes, the method returns 2 and does not throw.
        while (offset < length) {
            readCount = this.stream.read(buffer, offset, length - offset);
            if (readCount == -1) {
                break;
            }
            offset += readCount;
        }
        // Throws only when nothing was read and the stream ended; a length of 0 skips the loop and
        // returns 0.
        if (offset != 0 || readCount != -1) {
            return offset;
        }
        throw new EndOfFileException();
    }

    @Override
    public final int readUShort() throws IOException {
        // The left read runs first, so the bytes 0x12 then 0x34 yield 0x1234.
        return (readUByte() << 8) | readUByte();
    }

    @Override
    public final short readUByte() throws IOException {
        int readInt = this.stream.read();
        if (readInt == -1) {
            throw new EndOfFileException();
        }
        return (short)readInt;
    }

    @Override
    public final long skip(long total) throws IOException {
        if (total < 0) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0) {
            long skipped = this.stream.skip(remaining);
            if (skipped <= 0) {
                // skip() made no progress: consume a single byte to detect the end of the stream
                if (this.stream.read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skipped;
            }
        }
        // Reports the bytes actually passed over; asking for 10 with 6 bytes left returns 6.
        return total - remaining;
    }
}
