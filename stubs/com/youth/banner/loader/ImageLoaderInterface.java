// Stand-in for Youth Banner's ImageLoaderInterface (com.youth.banner), which cannot be had here:
// how the banner makes a page view and puts an image in it. Not generic, unlike the library's.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
