package app.core;

/**
 * Shared file and key helpers; other members that files call on this class are added beside these.
 * BASE, EXPONENT and MODULUS would give TaskListener's cipher its key; the key is hidden from
 * this source and is not made up, so they hold none and that cipher fails when used.
 */
public class FileUtils {
    public static String BASE;
    public static String EXPONENT;
    public static String MODULUS;
}
