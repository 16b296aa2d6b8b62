package app.core;

import java.io.File;

public final class OneShotFile extends FileSource {
    public boolean consumed;

    /**
     * Hands out the file only once; every later call returns null.
     */
    @Override
    public final File getFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }

    public OneShotFile(File file) {
        super(file);
    }
}
