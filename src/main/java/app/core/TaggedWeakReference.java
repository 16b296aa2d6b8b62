package app.core;

import java.lang.ref.WeakReference;

/**
 * The tag is held strongly, while the target can be collected.
 */
public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference(ReferenceTarget target, Object tag) {
        super(target);
        this.tag = tag;
    }
}
