// Stand-in for Glide's RequestBuilder (com.github.bumptech.glide), which cannot be had here. It
// loads the model at once on the calling thread: a Drawable as it is, a drawable resource id
// through BitmapFactory (or the framework for shapes and vectors, which are no bitmaps).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

public class RequestBuilder {
    final Context context;
    final Object model;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public ImageView into(ImageView view) {
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else if (model instanceof Integer) {
            int resId = (Integer) model;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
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
}
