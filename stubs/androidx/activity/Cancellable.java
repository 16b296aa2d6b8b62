// Stand-in for AndroidX activity's Cancellable (androidx.activity), which cannot be had here.
package androidx.activity;

public interface Cancellable {
    void cancel();
}
