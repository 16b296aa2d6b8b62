package app.core;

import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under their compiled facade name: M = collectionSizeOrDefault. */
public final class me {
    private me() {
    }

    public static int M(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
