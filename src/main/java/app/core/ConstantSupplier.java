package app.core;

public final class ConstantSupplier extends ReactiveSource implements CallableTask {
    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final void subscribe(ReactiveSubscriber reactiveSubscriber) {
        Object obj = this.value;


        ScalarSubscription scalarSubscription = new ScalarSubscription(reactiveSubscriber, obj);


        reactiveSubscriber.onSubscribe(scalarSubscription);
    }
}
