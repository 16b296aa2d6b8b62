/*
 * Declares a public interface with no members, so implementing it requires no methods.
 */
package rikka.shizuku;

public interface hy0 {
}
