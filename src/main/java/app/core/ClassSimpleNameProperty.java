package app.core;

// Property reference whose value is the simple class name of the bound object.
public final class ClassSimpleNameProperty extends PropertyBase implements Callback, ReflectionProperty {
    public final boolean local;

    public ClassSimpleNameProperty(PropertyOwner owner) {
        super(owner, BackpressureHelper.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", true);
        this.local = false;
    }

    /**
     * Returns itself when local; otherwise caches itself in reflected on first call, so later
     * calls return the same object.
     */
    public final ReflectionProperty resolveReflection() {
        if (local) {
            return this;
        }
        if (reflected == null) {
            Reflection.instance.getClass();
            reflected = this;
        }
        return reflected;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ClassSimpleNameProperty) {
            ClassSimpleNameProperty that = (ClassSimpleNameProperty) other;
            // Two instances are equal only when receiver, name, signature and owner all match.
            return receiver().equals(that.receiver()) && name.equals(that.name) && signature.equals(that.signature) && owner.equals(that.owner);
        }
        if (other instanceof ClassSimpleNameProperty) {
            return other.equals(resolveReflection());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash covers receiver, name and signature but not owner, which equals also compares;
        // equal objects still hash alike.
        int hash = StringFormat.combineHash(receiver().hashCode() * 31, 31, name);
        return signature.hashCode() + hash;
    }

    @Override
    public final Object invoke() {
        // The value is the simple name of the owner's runtime class, for example
        // "ParentDeviceApp".
        return owner.getClass().getSimpleName();
    }

    @Override
    public final String toString() {
        ReflectionProperty maybe = resolveReflection();
        // When resolution yields this object, the text reads "property <name> (Kotlin reflection
        // is not available)".
        return maybe != this ? maybe.toString() : ManagementUtils.appendLabel(new StringBuilder("property "), name, " (Kotlin reflection is not available)");
    }
}
