/*
 * Contract that pairs a stream-wrapping step with its encoding's name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamEncoding {
  InputStream wrapStream(InputStream in) throws IOException;

  String getEncodingName();
}
