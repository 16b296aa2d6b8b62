package app.core;

import java.util.Arrays;

/**
 * A growable set of bits in 64-bit words (the parts of java.util.BitSet that TaskListener's code
 * works on directly): bit i is bit (i % 64) of words[i / 64]; wordsInUse counts the words up to
 * the highest non-zero one.
 */
public final class LongBitSet {
    public long[] words;
    public int wordsInUse;

    public LongBitSet(int nbits) {
        if (nbits < 0) {
            throw new NegativeArraySizeException("nbits < 0: " + nbits);
        }
        // Words needed for nbits bits: 0 gives 0, 64 gives 1, 65 gives 2.
        words = new long[((nbits - 1) >> 6) + 1];
    }

    public static void checkRange(int fromIndex, int toIndex) {
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex < 0: " + fromIndex);
        }
        if (toIndex < 0) {
            throw new IndexOutOfBoundsException("toIndex < 0: " + toIndex);
        }
        // Equal indexes are allowed and mean an empty range.
        if (fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /** Makes room for at least wordsRequired words, doubling the array when it grows. */
    public void ensureCapacity(int wordsRequired) {
        if (words.length < wordsRequired) {
            // Doubling keeps repeated growth cheap. For example, 3 words needing 4 grow to 6, and
            // 0 words needing 1 grow to 1.
            words = Arrays.copyOf(words, Math.max(2 * words.length, wordsRequired));
        }
    }

    /** Drops trailing zero words from wordsInUse. */
    public void trim() {
        int i = wordsInUse - 1;
        // Only words below wordsInUse are examined. If all of them are zero, wordsInUse ends at 0.
        while (i >= 0 && words[i] == 0) {
            i--;
        }
        wordsInUse = i + 1;
    }
}
