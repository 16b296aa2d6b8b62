package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** An Observable operator on one upstream source (RxJava's own base for this is not public). */
public abstract class UpstreamOperator extends Observable {
    public final ObservableSource upstream;

    public UpstreamOperator(ObservableSource upstream) {
        // The source is fixed at construction and is never replaced.
        this.upstream = upstream;
    }
}
