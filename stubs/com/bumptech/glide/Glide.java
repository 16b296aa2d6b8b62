// Stand-in for Glide (com.github.bumptech.glide), which cannot be had here. Glide.with(...) gives a
// RequestManager for the context or fragment; load(model).into(imageView) decodes the image
// (BitmapFactory, or the framework's drawable loading) and shows it in the ImageView.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }
}
