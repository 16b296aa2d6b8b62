/*
 * Walks one directory level lazily. It lists the root's children on the first call, hands them out
 * one at a time, then returns the root itself, then null. Example: a root with children a and b
 * yields a, b, root, null.
 */
package app.core;

import java.io.File;

public final class FileIterator extends BaseFileIterator {
    public boolean rootReturned;
    public File[] children;
    public int childIndex;
    public boolean listingFailed;


    public FileIterator(File rootFile) {
        super(rootFile);

    }

    @Override
    public final File nextFile() {

        if (!listingFailed && this.children == null) {
            this.children = this.root.listFiles();

            if (this.children == null) {
                // listFiles gave null (not a directory, or unreadable). The flag stops the listing
                // from being retried, so only the root is returned.
                this.listingFailed = true;
            }
        }


        if (this.children != null && this.childIndex < this.children.length) {
            File[] arr = this.children;
            int idx = this.childIndex;
            this.childIndex = idx + 1;
            return arr[idx];
        }

        if (!this.rootReturned) {

            this.rootReturned = true;
            return this.root;
        }


        return null;
    }
}
