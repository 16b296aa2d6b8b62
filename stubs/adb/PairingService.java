// Stand-in for the device's wireless-debugging pairing service (adbd's pairing port, which the
// system's "pair device with pairing code" screen opens), which cannot be had here. Pairing on the
// port open() was given succeeds once and closes it; any other port, or none opened, fails. The
// answer comes on a background thread, as a network reply would.
package adb;

import java.util.function.Consumer;

public final class PairingService {
    private static int openPort = -1;

    private PairingService() {
    }

    /** The pairing screen is shown with this port. */
    public static synchronized void open(int port) {
        openPort = port;
    }

    public static synchronized void close() {
        openPort = -1;
    }

    public static void pair(int port, Consumer<Boolean> answer) {
        boolean paired;
        synchronized (PairingService.class) {
            paired = openPort > 0 && port == openPort;
            if (paired) {
                openPort = -1;
            }
        }
        new Thread(() -> answer.accept(paired), "adb-pairing").start();
    }
}
