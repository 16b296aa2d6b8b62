package app.core;

import adb.PairingService;

/**
 * Wireless-debugging helpers of the permission wizard; also the sorted-array search of the app's
 * copy of androidx.collection (ArraySet).
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Binary search for value in the first size entries of the sorted array: its index, or the
     * complement of the index where it would be inserted.
     */
    public static int binarySearch(int size, int value, int[] array) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Always negative here. For example, 5 in [2, 4, 7] ends with lo = 2 and returns -3.
        return ~lo;
    }

    /** Pairs with the device's wireless debugging on port; the callback gets TRUE once paired. */
    public static void pairAdb(int port, ResultCallback2 callback) {
        PairingService.pair(port, callback::accept);
    }
}
