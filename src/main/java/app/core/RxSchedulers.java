package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * The app's Rx helper object. INSTANCE is the main-thread scheduler: its work is posted to the
 * main Looper, so observeOn(RxSchedulers.INSTANCE) delivers where views may be touched.
 */
public final class RxSchedulers extends Scheduler {
    public static final RxSchedulers INSTANCE = new RxSchedulers();

    /** Subscribes upstream on the IO scheduler and delivers on the main thread. */
    public static final ObservableTransformer ioToMain =
            upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(INSTANCE);

    /** Disposes a subscription that is still running; null is ignored. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** True while the subscription exists and is not disposed. */
    public static boolean isRunning(Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    @Override
    public Worker createWorker() {
        // Each worker gets its own Handler on the main Looper. Its messages are tagged with the
        // worker, so disposing one worker leaves the others' work pending.
        return new MainWorker(new Handler(Looper.getMainLooper()));
    }

    static final class MainWorker extends Worker {
        private final Handler handler;
        private volatile boolean disposed;

        MainWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // A disposed worker takes no more work and hands back an already disposed result.
            if (disposed) {
                return Disposables.disposed();
            }
            // onSchedule lets any RxJavaPlugins hook wrap the runnable before it is posted.
            MainTask task = new MainTask(handler, RxJavaPlugins.onSchedule(run));
            Message message = Message.obtain(handler, task);
            // The worker is the message token, so dispose() removes all of its pending tasks.
            message.obj = this;
            // A negative delay is clamped to 0, so the task runs as soon as the main Looper
            // reaches it.
            handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
            // This is checked again after posting. dispose() may have run on another thread
            // between the first check and the send, and its removeCallbacksAndMessages would then
            // have missed this message.
            if (disposed) {
                handler.removeCallbacks(task);
                return Disposables.disposed();
            }
            return task;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class MainTask implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable delegate;
        private volatile boolean disposed;

        MainTask(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                // A throwing task is reported through RxJavaPlugins.onError rather than leaving
                // Handler dispatch directly.
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            // This removes the task only while it is still pending; a task that has already
            // started runs on.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
