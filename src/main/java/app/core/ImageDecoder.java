package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads one image source for Glide's downsampler (its ImageReader): decodes it, tells its type and
 * EXIF orientation, and stops growing its read buffer once the header has been read.
 */
public interface ImageDecoder {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    /**
     * Called once the header is read, so the buffer no longer grows to keep the mark.
     */
    void finishMark();

    int getOrientation() throws IOException;

    /**
     * Reads the header, so it comes before decoding.
     */
    ImageHeaderParser.ImageType getImageType() throws IOException;
}
