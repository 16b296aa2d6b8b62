package app.core;

/** A step of the bit-rule code (kind 25 of TaskListener) as ResourceHolder's device-id encoding names it. */
public abstract class ByteTransform extends BitRule {
}
