/*
 * Wraps an IOException as unchecked; inner, cause and the Throwable cause all hold the same
 * instance.
 */
package app.core;

import java.io.IOException;

/**
 * 包装 {@link IOException} 的非受检异常
 */
public final class IOWrapperException extends RuntimeException {
   public final IOException inner;
   public IOException cause;

   public IOWrapperException(IOException exception){
      super(exception);
      inner = exception;
      cause = exception;
   }
}
