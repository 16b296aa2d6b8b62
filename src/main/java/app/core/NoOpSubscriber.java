/*
 * Implements Callback2 without adding any members of its own.
 */
package app.core;

public final class NoOpSubscriber implements Callback2 {
}
