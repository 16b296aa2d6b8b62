package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** Supplies a list kept from earlier (kind 0: a TLS handshake's peer certificates). */
public final class ListSupplier implements Function0 {
    public final List list;
    public final int kind;

    public ListSupplier(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Returns the same list object on every call, whatever kind is.
        return list;
    }
}
