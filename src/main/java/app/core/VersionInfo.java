package app.core;

/** A saved device-id record (keys dik, cck, ctk, vsk, ek, v270fk). */
public final class VersionInfo {
    public String id;
    public String checkCode;
    /**
     * Fields start at Java defaults, null and zero, until a record is read into them.
     */
    public long createTime;
    public int version;
    public String extra;
    public String flag;
}
