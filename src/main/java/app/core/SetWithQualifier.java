/*
 * Immutable pairing of a set with an optional qualifier. Equality and hashing both use the set and
 * the qualifier, so two instances match only when both parts match.
 */
package app.core;

import java.util.ArrayList;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SetWithQualifier {

    /**
     * Shared instance with an empty set and no qualifier.
     */
    public static final SetWithQualifier EMPTY = new SetWithQualifier(CollectionsKt.toSet(new ArrayList()), null);

    public final Set elements;

    public final CompatUtils qualifier;

    public SetWithQualifier(Set elements, CompatUtils qualifier) {
        this.elements = elements;
        this.qualifier = qualifier;
    }

    @Override
    public final boolean equals(Object other) {
        // Both sets and qualifiers are compared through Intrinsics.areEqual, so a null qualifier
        // matches only a null qualifier.
        if (other instanceof SetWithQualifier) {
            SetWithQualifier that = (SetWithQualifier) other;
            return Intrinsics.areEqual(that.elements, this.elements) && Intrinsics.areEqual(that.qualifier, this.qualifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int qualifierHash = this.qualifier != null ? this.qualifier.hashCode() : 0;
        // With no qualifier, the hash is (setHash + 1517) * 41. For example, an empty set gives
        // 1517 * 41 = 62197.
        return ((this.elements.hashCode() + 1517) * 41) + qualifierHash;
    }
}
