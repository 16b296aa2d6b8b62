// Stand-in for AndroidX Observer (androidx.lifecycle), which cannot be had here.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
