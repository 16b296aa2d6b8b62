package app.core;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin text helpers under their compiled facade name: a0 = split. */
public final class ls0 {
    private ls0() {
    }

    public static List<String> a0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
