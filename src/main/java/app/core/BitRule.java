package app.core;

/**
 * One step of TaskListener's bit-rule code (kind 25): it takes length bits from start of the
 * value, combines them by op (0 and, 2 and-not, 3 or, else xor) with the mask it extracts from
 * the data at an offset.
 */
public abstract class BitRule {
    /**
     * For example, start 4 and length 3 select bits 4, 5 and 6 of the value.
     */
    public int start;
    public int length;
    public int op;

    public abstract LongBitSet extract(int offset, byte[] data);
}
