// Stand-in for Youth Banner's ImageLoader (com.youth.banner), which cannot be had here: pages are
// ImageViews, and subclasses load the image into them.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface {
    @Override
    public void displayImage(Context context, Object path, View view) {
        displayImage(context, path, (ImageView) view);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
