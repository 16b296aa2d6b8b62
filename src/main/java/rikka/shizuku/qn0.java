/*
 * Declares qn0, an interface extending the raw Callable type without adding any members.
 */
package rikka.shizuku;

import java.util.concurrent.Callable;

public interface qn0 extends Callable {
}
