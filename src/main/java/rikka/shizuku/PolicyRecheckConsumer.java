package rikka.shizuku;

import io.reactivex.functions.Consumer;

/**
 * Rx consumers merged into one class: kind picks the body. Kind 27 takes the result of
 * PolicyRecheck kind 5 (SharedInitializer ids 16/17); its body is not in this program, so it fails
 * plainly.
 */
public final class PolicyRecheckConsumer implements Consumer {
    /**
     * Fixed when constructed; SharedInitializer ids 16 and 17 pass kind 27.
     */
    public final int kind;

    public PolicyRecheckConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Every kind throws, whatever value is delivered.
        throw new UnsupportedOperationException("no body for kind " + kind);
    }
}
