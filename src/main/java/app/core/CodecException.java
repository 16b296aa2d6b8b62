/*
 * Checked IOException carrying a message, optionally with an underlying cause.
 */
package app.core;

import java.io.IOException;

public final class CodecException extends IOException {
   public CodecException(String message) {
      super(message);
   }

   public CodecException(String message, Throwable cause) {
      super(message, cause);
   }
}
