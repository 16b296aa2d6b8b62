/*
 * A single-method interface that yields an untyped value on each get call.
 */
package app.core;

public interface ValueSupplier {
    Object get();
}
