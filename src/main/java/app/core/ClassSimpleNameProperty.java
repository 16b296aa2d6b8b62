/*
 * Kotlin property reference bound to one object whose value is that object's simple class name.
 * Equality, hashing and toString follow the usual property-reference pattern: they compare the
 * bound receiver, name, signature and owner, and fall back to the reflected property when another
 * KProperty type is involved.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KProperty;

// Property reference whose value is the simple class name of the bound object.
public final class ClassSimpleNameProperty extends PropertyReference0 implements Function0, KProperty {
    /**
     * Always false here, so resolveReflection always goes through compute.
     */
    public final boolean local;

    public ClassSimpleNameProperty(Object owner) {
        // The owner becomes the bound receiver, and BackpressureHelper is the declaring container
        // for the name and JVM signature given.
        super(owner, BackpressureHelper.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
        this.local = false;
    }

    public final KProperty resolveReflection() {
        if (local) {
            return this;
        }
        // compute() caches on first call; without kotlin-reflect it yields this reference.
        return (KProperty) compute();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ClassSimpleNameProperty) {
            ClassSimpleNameProperty that = (ClassSimpleNameProperty) other;
            return getBoundReceiver().equals(that.getBoundReceiver()) && getName().equals(that.getName()) && getSignature().equals(that.getSignature()) && getOwner().equals(that.getOwner());
        }
        // Any other KProperty is compared with the reflected form of this one, so the other
        // object's own equals decides.
        if (other instanceof KProperty) {
            return other.equals(resolveReflection());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes receiver, name and signature. Equal instances of this class agree on all
        // three, so their hashes match.
        int hash = StringFormat.combineHash(getBoundReceiver().hashCode() * 31, 31, getName());
        return getSignature().hashCode() + hash;
    }

    @Override
    public final Object get() {
        // For example, a bound receiver of type java.lang.String yields "String".
        return getBoundReceiver().getClass().getSimpleName();
    }

    @Override
    public final String toString() {
        KProperty reflected = resolveReflection();
        // When reflection returns this reference itself, the text is put together from "property
        // ", the name and a note that Kotlin reflection is not available.
        return reflected != this ? reflected.toString() : ManagementUtils.appendLabel(new StringBuilder("property "), getName(), " (Kotlin reflection is not available)");
    }
}
