package app.core;

public final class SingleValueObservable extends Observable implements CallableTask {
    public final Object value;

    public SingleValueObservable(Object value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final void subscribeActual(SingleObserver up) {
        // onSubscribe comes before run, so the observer holds the emitter before any value is
        // delivered.
        ValueEmitter emitter = new ValueEmitter(up, this.value);
        up.onSubscribe(emitter);
        emitter.run();
    }
}
