package app.core;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * File and image-header helpers. The header parsers are asked in turn (Glide's header-parser
 * utilities); the stream is rewound to its mark before each one. BASE, EXPONENT and MODULUS
 * would give TaskListener's cipher its key; the key is hidden from this source and is not made
 * up, so they hold none and that cipher fails when used.
 */
public class FileUtils {
    public static String BASE;
    public static String EXPONENT;
    public static String MODULUS;

    /** The first EXIF orientation a parser finds, or -1. */
    public static int getOrientation(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return -1;
        }
        // Every parser must start from the same header bytes. The stream must support mark, and
        // reading past 5 * 1024 * 1024 = 5,242,880 bytes may make reset fail.
        stream.mark(5 * 1024 * 1024);
        for (Object parser : parsers) {
            try {
                int orientation = ((ImageHeaderParser) parser).getOrientation(stream, pool);
                // -1 means this parser found no orientation. The first other answer wins, so
                // parser order matters.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // In finally, so the next parser, or the caller, sees the stream from the mark
                // even after a throw.
                stream.reset();
            }
        }
        return -1;
    }

    /** The first image type a parser recognises, or UNKNOWN. */
    public static ImageHeaderParser.ImageType getType(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Same mark as getOrientation: every parser reads from the start of the header.
        stream.mark(5 * 1024 * 1024);
        for (Object parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(stream);
                // The first parser that recognises the type wins. Later parsers are not asked.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
