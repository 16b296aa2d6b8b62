package rikka.shizuku;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Maps a content URI path of the form /root-name/rest onto a file under a configured root in roots.
 */
public final class SimplePathStrategy {
    public final HashMap roots = new HashMap();
    public final String authority;

    /**
     * Returns the file for uri, or throws IllegalArgumentException for an unknown root and
     * SecurityException for a path that resolves outside its root.
     */
    public final File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // The path must hold a second slash; without one indexOf returns -1 and substring throws.
        int splitIndex = encodedPath.indexOf('/', 1);
        // Splitting happens before decoding, so an encoded %2F stays inside the root name or the
        // rest and never acts as a separator.
        String rootName = Uri.decode(encodedPath.substring(1, splitIndex));
        String decodedPath = Uri.decode(encodedPath.substring(splitIndex + 1));

        File rootFile = (File) this.roots.get(rootName);
        if (rootFile == null) {
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append("Unable to find configured root for ");
            errorMsg.append(uri);
            throw new IllegalArgumentException(errorMsg.toString());
        }

        // decodedPath may still hold ".." segments; only the canonical check below keeps them
        // inside the root.
        File target = new File(rootFile, decodedPath);

        try {
            // Canonical form resolves .. and symlinks before the root check below.
            target = target.getCanonicalFile();
        } catch (IOException e) {
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append("Failed to resolve canonical path for ");
            errorMsg.append(target);
            throw new IllegalArgumentException(errorMsg.toString());
        }

        String canonicalPath = target.getPath();
        // The root is compared as stored, not canonicalised, so a root held in non-canonical form
        // rejects every file under it.
        String rootPath = rootFile.getPath();
        // Only the root itself and paths inside it are returned; a sibling folder whose name
        // merely starts with the root's name is rejected like anything else outside.
        if (canonicalPath.equals(rootPath) || canonicalPath.startsWith(rootPath + File.separator)) {
            return target;
        } else {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
    }

    public SimplePathStrategy(String authority) {
        this.authority = authority;
    }
}
