/*
 * Runtime exception tagged with an integer kind that getMessage consults. Kind 1 reports a fixed
 * cause-chain header, and other kinds report the stored message. Retrofit responses get kind 3 and
 * the message "HTTP code message".
 */
package app.core;

import retrofit2.Response;

public class CompositeException extends RuntimeException {
    public final int kind;

    public CompositeException(String message, Throwable cause, int kind) {
        super(message, cause);
        this.kind = kind;
    }

    public CompositeException(Response<?> response) {
        super("HTTP " + response.raw().code() + " " + response.raw().message());
        this.kind = 3;
    }

    /**
     * No message is stored here, so getMessage returns null unless kind is 1.
     */
    public CompositeException(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public String getMessage() {
        switch (this.kind) {
            case 1:
                return "Chain of Causes for CompositeException In Order Received =>";
            default:
                return super.getMessage();
        }
    }
}
