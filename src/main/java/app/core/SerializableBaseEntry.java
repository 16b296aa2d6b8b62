/*
 * Adds Serializable to PlatformHelper without adding any members.
 */
package app.core;

import java.io.Serializable;

public final class SerializableBaseEntry extends PlatformHelper implements Serializable {
}
