package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under their compiled facade name: W = toList. */
public final class ke {
    private ke() {
    }

    public static List W(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
