// Stand-in for Glide's RequestBuilder (com.github.bumptech.glide), which cannot be had here. It
// loads the model at once on the calling thread: a Drawable as it is; a drawable resource id is
// read through the app's copy of Glide's image reader, whose header parser tells whether it is an
// image (decoded by BitmapFactory; a GIF shows its first frame) or a shape or vector that the
// framework draws.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

import app.core.CompositeHelper;
import app.core.StreamReader;

public class RequestBuilder {
    final Context context;
    final Object model;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Loads at once on the calling thread and gives back the view, unlike Glide, which loads in
     * the background and returns a target.
     */
    public ImageView into(ImageView view) {
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else if (model instanceof Integer) {
            int resId = (Integer) model;
            Bitmap bitmap = decodeImage(resId);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageDrawable(context.getDrawable(resId));
            }
        } else {
            Log.w("Glide", "Load failed for " + model + ": no loader for its type");
            view.setImageDrawable(null);
        }
        return view;
    }

    /** The resource decoded as a bitmap, or null when its first bytes are no image header. */
    private Bitmap decodeImage(int resId) {
        InputStream source;
        try {
            source = context.getResources().openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        CompositeHelper reader = new CompositeHelper(source, Glide.headerParsers, Glide.arrayPool);
        try {
            if (reader.getImageType() == ImageHeaderParser.ImageType.UNKNOWN) {
                return null;
            }
            return reader.decodeBitmap(new BitmapFactory.Options());
        } catch (IOException e) {
            Log.w("Glide", "Load failed for resource " + resId, e);
            return null;
        } finally {
            try {
                ((StreamReader) reader.source).stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
