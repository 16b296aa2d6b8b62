/*
 * Value key made of up to three classes, compared and hashed by all three so it can index
 * hash-based maps. The first two must be non-null whenever equals or hashCode runs, since both
 * call methods on them; the third may be null.
 */
package app.core;

import java.util.Objects;

public final class MultiClassKey {

    public Class firstClass;

    public Class secondClass;

    public Class thirdClass;

    public MultiClassKey(Class first, Class second, Class third) {
        this.firstClass = first;
        this.secondClass = second;
        this.thirdClass = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means only exact MultiClassKey instances
        // can be equal.
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) obj;
        if (!this.firstClass.equals(other.firstClass)) {
            return false;
        }
        if (!this.secondClass.equals(other.secondClass)) {
            return false;
        }
        if (!Objects.equals(this.thirdClass, other.thirdClass)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is ((h1·31) + h2)·31 + h3, with h3 taken as 0 when the third class is null.
        int result = ((this.firstClass.hashCode() * 31) + this.secondClass.hashCode()) * 31;
        Class third = this.thirdClass;
        return result + (third != null ? third.hashCode() : 0);
    }

    /**
     * Leaves all three classes null; set at least the first two before the key is used.
     */
    public MultiClassKey() {
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.firstClass + ", second=" + this.secondClass + '}';
    }
}
