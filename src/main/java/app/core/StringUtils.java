package app.core;

import java.util.Arrays;

/**
 * Lookups in a segmented byte string (okio's SegmentedByteString.segment).
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The index of the segment that holds byte pos. */
    public static int segmentIndex(SegmentedByteString byteString, int pos) {
        // The directory holds cumulative sizes, so pos + 1 is searched for; a miss gives the
        // insertion point.
        int index = Arrays.binarySearch(byteString.segmentEnds, 0, byteString.segments.length, pos + 1);
        // Example: with segmentEnds {3, 7}, pos 3 searches 4 and misses, and the insertion point
        // gives segment 1. Pos 2 finds 3 at index 0.
        return index >= 0 ? index : ~index;
    }
}
