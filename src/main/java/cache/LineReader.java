package cache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import kotlin.text.Charsets;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>This class is used for buffered reading of lines. For purposes of this class, a line ends
 * with "\n" or "\r\n". End of input is reported by throwing {@code EOFException}. An unterminated
 * line at end of input is invalid.
 *
 * <p>This class is intended for reading input that strictly consists of lines, such as line-based
 * cache entries or cache journal. Unlike the {@link java.io.BufferedReader} which in conjunction
 * with {@link java.io.InputStreamReader} provides similar functionality, this class uses different
 * end-of-input reporting and a more restrictive definition of a line.
 */
public final class LineReader implements Closeable {
  private static final byte CR = (byte) '\r';
  private static final byte LF = (byte) '\n';

  public final InputStream input;
  public final Charset charset;

  /*
   * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <= end
   * and the data in the range [pos, end) is buffered for reading. At end of input, if there is
   * an unterminated line, we set end == -1, otherwise end == pos. If the underlying
   * {@code InputStream} throws an {@code IOException}, end may remain as either pos or -1.
   */
  public byte[] buf;
  public int pos;
  public int end;

  /**
   * Constructs a new {@code LineReader} with the specified charset and a buffer of 8192 bytes.
   *
   * @param in the {@code InputStream} to read data from.
   * @param cs the charset used to decode data. Only US-ASCII is supported.
   * @throws NullPointerException if {@code cs} is null.
   * @throws IllegalArgumentException if {@code cs} is not supported.
   */
  public LineReader(FileInputStream in, Charset cs) {
    if (cs == null) {
      throw new NullPointerException();
    }
    // Only US-ASCII is accepted, so a CR or LF byte is always a whole character and the byte scans
    // below never split one.
    if (!(cs.equals(Charsets.US_ASCII))) {
      throw new IllegalArgumentException("Unsupported encoding");
    }

    this.input = in;
    this.charset = cs;
    // The buffer size does not limit line length. A line that runs past the buffered data is
    // collected in the stream below.
    this.buf = new byte[8192];
  }

  /**
   * Closes the reader by closing the underlying {@code InputStream} and
   * marking this reader as closed.
   *
   * @throws IOException for errors when closing the underlying {@code InputStream}.
   */
  @Override public final void close() throws IOException {
    // Locks on the stream so close and readLine never interleave. A null buf marks the reader
    // closed, so a second close does nothing.
    synchronized (input) {
      if (buf != null) {
        buf = null;
        input.close();
      }
    }
  }

  /**
   * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
   * this end of line marker is not included in the result.
   *
   * @return the next line from the input.
   * @throws IOException for underlying {@code InputStream} errors.
   * @throws EOFException for the end of source stream.
   */
  public final String readLine() throws IOException {
    synchronized (input) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }

      // Read more data if we are at the end of the buffered data.
      // Though it's an error to read after an exception, we will let {@code fillBuf()}
      // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
      if (pos >= end) {
        fillBuf();
      }
      // Try to find LF in the buffered data and return the line if successful.
      for (int i = pos; i != end; ++i) {
        if (buf[i] == LF) {
          // A CR is dropped only if it sits after pos in the buffer. For example, "ab\r\n" yields
          // "ab". A CR before a leading LF is handled by toString below.
          int lineEnd = (i != pos && buf[i - 1] == CR) ? i - 1 : i;
          String res = new String(buf, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          return res;
        }
      }

      // Let's anticipate up to 80 characters on top of those already read.
      ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
        @Override
        public String toString() {
          // The CR may have arrived in an earlier fill than the LF that followed it. For example,
          // a fill ending "ab\r" followed by one starting "\n" leaves "ab\r" here, which is
          // returned as "ab".
          int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
          try {
            return new String(buf, 0, length, charset.name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
          }
        }
      };

      while (true) {
        // Copies everything left, including a trailing CR. Each further fill is appended until an
        // LF turns up.
        out.write(buf, pos, end - pos);
        // Mark unterminated line in case fillBuf throws EOFException or IOException.
        end = -1;
        fillBuf();

        // Try to find LF in the buffered data and return the line if successful.
        for (int i = pos; i != end; ++i) {
          if (buf[i] == LF) {
            // When i equals pos, the LF opens the new fill and there is nothing more to append.
            if (i != pos) {
              out.write(buf, pos, i - pos);
            }
            pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  /**
   * Reads new input data into the buffer. Call only with pos == end or end == -1,
   * depending on the desired outcome if the function throws.
   */
  private void fillBuf() throws IOException {
    // Overwrites the buffer from index 0. This is only reached once the old bytes have been
    // returned or copied into the output stream.
    int result = input.read(buf, 0, buf.length);
    if (result == -1) {
      // pos and end are left as they were. An end of -1, set by readLine beforehand, is what
      // records an unterminated last line.
      throw new EOFException();
    }
    pos = 0;
    end = result;
  }
}
