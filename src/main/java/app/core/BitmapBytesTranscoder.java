/*
 * Compresses a loaded bitmap into a JPEG at quality 100 and hands back a resource whose get
 * returns those bytes.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Turns a bitmap resource into its JPEG bytes (Glide's bitmap-to-bytes transcoder). */
public final class BitmapBytesTranscoder implements Transformer {

    @Override
    public ImageResource transform(ImageResource resource, LoadOptions options) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(Bitmap.CompressFormat.JPEG, 100, out);
        // A pooled bitmap goes back to its pool only after compress has read it.
        if (resource instanceof BitmapHolder) {
            ((BitmapHolder) resource).recycle();
        }
        byte[] bytes = out.toByteArray();
        return () -> bytes;
    }
}
