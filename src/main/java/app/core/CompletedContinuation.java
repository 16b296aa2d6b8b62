/*
 * Immutable record of a finished continuation: its result, cancel handler, onCancellation
 * function, idempotent-resume token and cancellation cause, with value equality over all five
 * fields. The four-argument constructor and the static copy take an int mask whose bits 2 and 16
 * choose, for the handler and the cause, between the given argument and either null or the
 * source's value. Equality, hashing and toString each walk the same five fields in the same order.
 */
package app.core;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancelHandler;

public final class CompletedContinuation {
    public final CancelHandler cancelHandler;
    public final Throwable cancelCause;
    public final Object idempotentResume;
    public final Function1 onCancellation;
    public final Object result;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    public CompletedContinuation(Object result, CancelHandler cancelHandler, CancellationException cancellationException, int mask) {
        // Bit 2 set drops the handler and bit 16 set drops the cause, while onCancellation and
        // idempotentResume are always null here. With mask 18 both are dropped, leaving a record
        // that holds only the result.
        this(result, (mask & 2) != 0 ? null : cancelHandler, null, null, (mask & 16) != 0 ? null : cancellationException);
    }

    /**
     * Result, onCancellation and idempotentResume always come from the source. A set mask bit
     * keeps the source's value instead of the argument, so mask 18 returns a field-for-field equal
     * copy. Mask 0 takes both handler and cause from the arguments, even when they are null.
     */
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, CancelHandler cancelHandler, CancellationException cancellationException, int mask) {
        Object result = completedContinuation.result;
        if ((mask & 2) != 0) {
            cancelHandler = completedContinuation.cancelHandler;
        }
        CancelHandler handler = cancelHandler;
        Function1 onCancellation = completedContinuation.onCancellation;
        Object idempotentResume = completedContinuation.idempotentResume;
        Throwable cause = cancellationException;
        if ((mask & 16) != 0) {
            cause = completedContinuation.cancelCause;
        }
        return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so records
        // compare field by field even when some fields are null.
        return Intrinsics.areEqual(this.result, completedContinuation.result) && Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) && Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Folds the fields as h = h * 31 + fieldHash, with null counting as 0, so records that are
        // equal under equals also get equal hashes.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler handler = this.cancelHandler;
        int hashCode2 = (hashCode + (handler == null ? 0 : handler.hashCode())) * 31;
        Function1 onCancellation = this.onCancellation;
        int hashCode3 = (hashCode2 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hashCode4 = (hashCode3 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        int causeHash = 0;
        if (cause != null) {
            causeHash = cause.hashCode();
        }
        return hashCode4 + causeHash;
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}
