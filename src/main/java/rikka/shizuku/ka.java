package rikka.shizuku;

/** The companion of the package-policy holder (LazyHolder), read before the policy is. */
public final class ka {
    public static final ka a = new ka();

    private ka() {
    }
}
