// Stand-in for Glide (com.github.bumptech.glide), which cannot be had here. Glide.with(...) gives a
// RequestManager for the context or fragment; load(model).into(imageView) decodes the image
// (BitmapFactory, or the framework's drawable loading) and shows it in the ImageView. The header
// parser and the image reader are the app's own copies of Glide's (DefaultImageHeaderParser,
// CompositeHelper's reader role), as the library registers its parser.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.util.ArrayList;
import java.util.Collections;

import app.core.DefaultImageHeaderParser;

public final class Glide {
    /** The parsers asked in turn for an image's type. */
    static final ArrayList<Object> headerParsers = new ArrayList<>(Collections.singletonList(new DefaultImageHeaderParser()));
    /** The read buffers of the image streams. */
    static final ArrayPool arrayPool = new LruArrayPool();

    private Glide() {
    }

    /**
     * A new manager on each call, unlike Glide, which reuses one per lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }
}
