/*
 * Weakly references an OkHttp RealCall while holding its tag strongly, keeping the tag reachable
 * after the call is collected.
 */
package app.core;

import java.lang.ref.WeakReference;

import okhttp3.internal.connection.RealCall;

public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference(RealCall target, Object tag) {
        super(target);
        this.tag = tag;
    }
}
