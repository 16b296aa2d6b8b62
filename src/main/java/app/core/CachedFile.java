package app.core;

import java.io.File;

public final class CachedFile extends File {
    public long cachedLastModified;

    public CachedFile(File file, String nuevaRuta) {
        super(file, nuevaRuta);
        // -1 marks that no modification time is cached yet.
        this.cachedLastModified = -1L;
    }
}
