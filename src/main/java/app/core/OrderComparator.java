package app.core;

import java.util.Comparator;

/**
 * Comparators merged into one class: kind picks the order. Kind 1 orders day keys ("1" Monday
 * to "7" Sunday) by their number.
 */
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                // Keys compare as numbers, so "7" sorts after "1". A non-numeric key throws
                // NumberFormatException.
                return Integer.compare(Integer.parseInt((String) a), Integer.parseInt((String) b));
            default:
                // Any kind other than 1 throws on the first comparison.
                throw new IllegalStateException("No order for kind " + kind);
        }
    }
}
