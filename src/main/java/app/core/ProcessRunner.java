package app.core;

/**
 * The app's table of hidden values (SharedInitializer reads the server address from the same kind
 * of lookup). Nothing is decoded: each value is a setting, "api_config"/"value<id>", "" when a run
 * sets none (id 1 is the key sent with the QR code request).
 */
public final class ProcessRunner {
    public static final ProcessRunner instance = new ProcessRunner();

    private ProcessRunner() {
    }

    public String getValue(int id) {
        // An id never set reads as "". For example, getValue(1) reads api_config/value1.
        return PrefsUtils.getString("api_config", "value" + id);
    }
}
