package app.core;

import retrofit2.Response;

public class CompositeException extends RuntimeException {
    public final int kind;

    public CompositeException(String str, Throwable th, int kind) {
        super(str, th);
        this.kind = kind;
    }

    public CompositeException(Response<?> exception) {
        // The message takes the form "HTTP 404 Not Found".
        super("HTTP " + exception.raw().code() + " " + exception.raw().message());
        this.kind = 3;
        okhttp3.Response rawResponse = exception.raw();
        int code = rawResponse.code();
        String message = rawResponse.message();
    }

    public CompositeException(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public String getMessage() {
        // Kind 1 gives a fixed message and ignores the one passed in.
        switch (this.kind) {
            case 1:
                return "Chain of Causes for CompositeException In Order Received =>";
            default:
                return super.getMessage();
        }
    }
}
