/*
 * Wraps a fixed array of Item values as an ItemSource.
 */
package app.core;

public final class ItemArray implements ItemSource {
    public final Item[] items;

    public ItemArray(Item[] items) {
        this.items = items;
    }
}
