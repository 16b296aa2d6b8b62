package rikka.shizuku;

/** The parent's screen-lock controller (oo0); callers use the class itself. */
public interface mo0 {
}
