/*
 * Pairs a throwable with a handled flag stored as an int, 1 for true and 0 for false, so
 * HANDLED_UPDATER can change it atomically.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure {
   /**
    * The updater needs _handled to stay a volatile int with exactly that name.
    */
   public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled");
   public final Throwable cause;
   private volatile int _handled;

   public HandledFailure(Throwable cause, boolean handled) {
      this.cause = cause;
      int handledFlag;
      if (handled) {
         handledFlag = 1;
      } else {
         handledFlag = 0;
      }

      this._handled = handledFlag;
   }

   @Override
   public final String toString() {
      return this.getClass().getSimpleName() + '[' + this.cause + ']';
   }
}
