// Stand-in for AndroidX LiveData (androidx.lifecycle), which cannot be had here. It holds a value
// and notifies its observers on the main thread: setValue notifies at once, postValue from any
// thread through the main looper. An observer gets the current value when it starts observing.
// Observers are kept with their owner until removed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, LifecycleOwner> mObservers = new LinkedHashMap<>();
    private volatile Object mData;

    public LiveData(T value) {
        mData = value;
    }

    public LiveData() {
        mData = NOT_SET;
    }

    static void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    @SuppressWarnings("unchecked")
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        LifecycleOwner existing = mObservers.get(observer);
        if (existing != null && existing != owner) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        // Fed regardless of the owner's state; AndroidX feeds only started owners and drops
        // destroyed ones.
        mObservers.put(observer, owner);
        if (mData != NOT_SET) {
            observer.onChanged((T) mData);
        }
    }

    /** Observes with no owner: the observer stays until removed. */
    @SuppressWarnings("unchecked")
    public void observeForever(Observer<? super T> observer) {
        assertMainThread("observeForever");
        if (mObservers.containsKey(observer)) {
            if (mObservers.get(observer) != null) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        mObservers.put(observer, null);
        if (mData != NOT_SET) {
            observer.onChanged((T) mData);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        mObservers.remove(observer);
    }

    public void removeObservers(LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Observer<? super T> observer : new ArrayList<>(mObservers.keySet())) {
            if (mObservers.get(observer) == owner) {
                removeObserver(observer);
            }
        }
    }

    protected void postValue(final T value) {
        // Every post is delivered; AndroidX delivers only the last value posted before the main
        // thread runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        mData = value;
        // A copy, so an observer may remove itself while being notified
        for (Observer<? super T> observer : new ArrayList<>(mObservers.keySet())) {
            if (mObservers.containsKey(observer)) {
                observer.onChanged(value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object data = mData;
        return data != NOT_SET ? (T) data : null;
    }
}
