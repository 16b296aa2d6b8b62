/*
 * Represents one immutable byte string spread across several byte arrays without joining them.
 * Every operation finds its bytes through segmentEnds, which holds each segment's cumulative end
 * position followed by each segment's start offset in its array. Byte reads, range comparisons,
 * equality, hashing and writing into an okio Buffer walk the segments one by one, while hex,
 * toByteArray, normalize and toString first copy all segments into one new array.
 */
package app.core;

import kotlin.collections.ArraysKt;
import okio.Buffer;
import okio.ByteString;
import okio.Segment;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    // First segments.length entries are cumulative end positions, the rest are offsets into each segment
    public final transient int[] segmentEnds;

    /**
     * For segments holding 3 and 5 bytes that start at offsets 2 and 0 of their arrays,
     * segmentEnds is {3, 8, 2, 0}, so the size is 8 and byte 4 lies in segment 1. The superclass
     * gets the empty array, so these bytes live only in segments, and segmentEnds needs at least
     * twice segments.length entries.
     */
    public SegmentedByteString(byte[][] segments, int[] segmentEnds) {
        super(ByteString.EMPTY.getData$okio());
        this.segments = segments;
        this.segmentEnds = segmentEnds;
    }

    @Override
    public final int getSize$okio() {
        // Requires at least one segment; the last cumulative end is the total length.
        return this.segmentEnds[this.segments.length - 1];
    }

    @Override
    public final String hex() {
        byte[] bytes = joinSegments();
        char[] chars = new char[bytes.length * 2];
        int pos = 0;
        for (byte b : bytes) {
            int next = pos + 1;
            char[] digits = HexDigits.CHARS;
            // The shift and mask give the high nibble even for negative bytes: for -91, -91 >> 4
            // is -6 and -6 & 0xf is 10, and the low nibble is 5, so indexes 10 and 5 of
            // HexDigits.CHARS are written.
            chars[pos] = digits[b >> 4 & 0xf];
            pos += 2;
            chars[next] = digits[b & 0xf];
        }
        return new String(chars);
    }

    @Override
    public final byte[] toByteArray() {
        return joinSegments();
    }

    @Override
    public final byte internalGet$okio(int pos) {
        byte[][] segs = this.segments;
        int[] dir = this.segmentEnds;
        Bytes.checkOffsetBounds((long) dir[segs.length - 1], (long) pos, 1);
        int segmentIndex = StringUtils.segmentIndex(this, pos);
        // The position is made local to its segment by subtracting the previous segment's end,
        // then shifted by that segment's start offset; with {3, 8, 2, 0} and segment index 1, pos
        // 4 reads segs[1][4 - 3 + 0].
        return segs[segmentIndex][(pos - (segmentIndex == 0 ? 0 : dir[segmentIndex - 1])) + dir[segs.length + segmentIndex]];
    }

    @Override
    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range arguments on either side return false instead of throwing.
        if (offset >= 0 && offset <= size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int end = offset + byteCount;
            int segmentIndex = StringUtils.segmentIndex(this, offset);
            int pos = offset;
            while (pos < end) {
                int[] dir = this.segmentEnds;
                int segmentStart = segmentIndex == 0 ? 0 : dir[segmentIndex - 1];
                int segmentSize = dir[segmentIndex] - segmentStart;
                byte[][] segs = this.segments;
                int segmentOffset = dir[segs.length + segmentIndex];
                // Each pass compares only up to the end of the current segment or of the range,
                // whichever comes first, then moves to the next segment with otherOffset advanced
                // by the same count.
                int count = Math.min(end, segmentSize + segmentStart) - pos;
                int from = pos - segmentStart + segmentOffset;
                byte[] segment = segs[segmentIndex];
                for (int k = 0; k < count; k++) {
                    if (segment[k + from] != other[k + otherOffset]) {
                        return false;
                    }
                }
                otherOffset += count;
                pos += count;
                segmentIndex++;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (object == this) {
            return true;
        }
        if (object instanceof ByteString) {
            ByteString byteString = (ByteString) object;
            if (byteString.size() == size() && startsWith(byteString, size())) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    /**
     * Compares the first byteCount bytes of this string with the other string's bytes from
     * position 0, handing each segment slice to the other's rangeEquals so the other side may be
     * segmented too. A byteCount larger than this size returns false.
     */
    public final boolean startsWith(ByteString byteString, int byteCount) {
        if (size() - byteCount < 0) {
            return false;
        }
        int segmentIndex = StringUtils.segmentIndex(this, 0);
        int pos = 0;
        int otherPos = 0;
        while (pos < byteCount) {
            int[] dir = this.segmentEnds;
            int segmentStart = segmentIndex == 0 ? 0 : dir[segmentIndex - 1];
            int segmentSize = dir[segmentIndex] - segmentStart;
            byte[][] segs = this.segments;
            int segmentOffset = dir[segs.length + segmentIndex];
            int count = Math.min(byteCount, segmentSize + segmentStart) - pos;
            if (!byteString.rangeEquals(otherPos, segs[segmentIndex], segmentOffset + (pos - segmentStart), count)) {
                return false;
            }
            otherPos += count;
            pos += count;
            segmentIndex++;
        }
        return true;
    }

    public final ByteString normalize() {
        return new ByteString(joinSegments());
    }

    @Override
    public final int hashCode() {
        int cached = getHashCode$okio();
        // Zero means not yet computed, so a string whose hash really is 0 is recomputed on every
        // call.
        if (cached != 0) {
            return cached;
        }
        byte[][] segs = this.segments;
        int length = segs.length;
        int segmentIndex = 0;
        int result = 1;
        int prevEnd = 0;
        while (segmentIndex < length) {
            int[] dir = this.segmentEnds;
            int start = dir[length + segmentIndex];
            int end = dir[segmentIndex];
            byte[] segment = segs[segmentIndex];
            int limit = (end - prevEnd) + start;
            for (int k = start; k < limit; k++) {
                // This is the same 31-based fold starting from 1 that Arrays.hashCode applies to
                // the joined bytes, done without joining them.
                result = (result * 31) + segment[k];
            }
            segmentIndex++;
            prevEnd = end;
        }
        setHashCode$okio(result);
        return result;
    }

    public final void writeTo(Buffer buffer, int byteCount) {
        int segmentIndex = StringUtils.segmentIndex(this, 0);
        int pos = 0;
        while (pos < byteCount) {
            int[] dir = this.segmentEnds;
            int segmentStart = segmentIndex == 0 ? 0 : dir[segmentIndex - 1];
            int segmentSize = dir[segmentIndex] - segmentStart;
            byte[][] segs = this.segments;
            int segmentOffset = dir[segs.length + segmentIndex];
            int count = Math.min(byteCount, segmentSize + segmentStart) - pos;
            int from = pos - segmentStart + segmentOffset;
            byte[] data = segs[segmentIndex];
            // The new Segment points into this string's arrays rather than copying them; with
            // shared set and owner unset, okio does not write into those arrays.
            Segment newSegment = new Segment(data, from, from + count, true, false);
            Segment head = buffer.head;
            // An empty buffer gets a one-node circular list; otherwise the segment is pushed after
            // the tail, which is head.prev.
            if (head == null) {
                newSegment.prev = newSegment;
                newSegment.next = newSegment;
                buffer.head = newSegment;
            } else {
                head.prev.push(newSegment);
            }
            pos += count;
            segmentIndex++;
        }
        buffer.setSize$okio(buffer.size() + byteCount);
    }

    public final byte[] joinSegments() {
        byte[] result = new byte[size()];
        byte[][] segs = this.segments;
        int length = segs.length;
        int prevEnd = 0;
        int destOffset = 0;
        for (int segmentIndex = 0; segmentIndex < length; segmentIndex++) {
            int[] dir = this.segmentEnds;
            int start = dir[length + segmentIndex];
            int end = dir[segmentIndex];
            byte[] segment = segs[segmentIndex];
            // A segment's used length is its end minus the previous end, copied from its start
            // offset onward.
            int count = end - prevEnd;
            ArraysKt.copyInto(segment, result, destOffset, start, start + count);
            destOffset += count;
            prevEnd = end;
        }
        return result;
    }

    @Override
    public final String toString() {
        return new ByteString(joinSegments()).toString();
    }
}
