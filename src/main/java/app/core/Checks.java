package app.core;

import adb.PairingService;

/** Wireless-debugging helpers of the permission wizard. */
public final class Checks {
    private Checks() {
    }

    /** Pairs with the device's wireless debugging on port; the callback gets TRUE once paired. */
    public static void pairAdb(int port, ResultCallback2 callback) {
        PairingService.pair(port, callback::accept);
    }
}
