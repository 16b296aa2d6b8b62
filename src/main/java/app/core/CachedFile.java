/*
 * File that carries a mutable cachedLastModified field, set to -1 on construction.
 */
package app.core;

import java.io.File;

public final class CachedFile extends File {
    public long cachedLastModified;

    public CachedFile(File parent, String child) {
        super(parent, child);
        this.cachedLastModified = -1L;
    }
}
