/*
 * Declares no members, so implementing it only tags a type, for example for instanceof checks.
 */
package app.core;

public interface Marker3 {
}
