package app.core;

import java.io.File;

/** One step source of a file-tree walk: each nextFile() gives the next file, null when done. */
public abstract class BaseFileIterator {
    /**
     * The walk's starting point, set once at construction.
     */
    public final File root;

    public BaseFileIterator(File root) {
        this.root = root;
    }

    public abstract File nextFile();
}
