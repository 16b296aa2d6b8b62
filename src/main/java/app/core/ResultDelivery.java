package app.core;

import java.util.function.Consumer;

/**
 * Hands a result to its consumer when run: the reply that TaskRunnable kind 0 posts to the
 * caller's handler once its call has finished (kind 6 of the program's merged runnables).
 */
public final class ResultDelivery implements Runnable {
    public final Consumer consumer;
    public final Object result;
    public final int kind;
    public final boolean flag;

    public ResultDelivery(Consumer consumer, Object result, int kind, boolean flag) {
        this.consumer = consumer;
        this.result = result;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Runs on the thread the runnable was posted to. An exception thrown by the consumer
        // propagates there.
        consumer.accept(result);
    }
}
