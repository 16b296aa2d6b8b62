/*
 * Adapts the banner library's ImageLoader to Glide: both overloads end with Glide loading the
 * given path into an ImageView, and a view that is not an ImageView fails at the cast.
 */
package com.example.edcationcloud.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public final class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View view) {
        displayImage(context, path, (ImageView) view);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
