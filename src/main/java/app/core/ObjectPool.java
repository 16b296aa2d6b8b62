package app.core;

/**
 * An R8-merged holder type: TaskListener's bottom-sheet insets role takes one. The members other
 * files use (ConverterFactory2's voidConverter) are added beside this.
 */
public final class ObjectPool {
}
