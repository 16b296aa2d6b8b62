package rikka.shizuku;

/** The parent's screen-lock controller (ParentLockController); callers use the class itself. */
public interface ScreenLockController {
}
