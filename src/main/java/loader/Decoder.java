/*
 * Declares decoding as running an ImageParser and returning its int result.
 */
package loader;

import java.io.IOException;

public interface Decoder {
    int decode(ImageParser parser) throws IOException;
}
