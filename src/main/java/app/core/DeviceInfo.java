package app.core;

/** ROM brand and version as DeviceAppUtils.getRomInfo() detects them. */
public final class DeviceInfo {
    /**
     * Both start null. Nothing in this class sets them.
     */
    public String brand;
    public String version;
}
