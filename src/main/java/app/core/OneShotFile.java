/*
 * Iterates over exactly one file: the first nextFile call returns root, and every later call
 * returns null.
 */
package app.core;

import java.io.File;

public final class OneShotFile extends BaseFileIterator {
    public boolean consumed;

    @Override
    public final File nextFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.root;
    }

    public OneShotFile(File file) {
        super(file);
    }
}
