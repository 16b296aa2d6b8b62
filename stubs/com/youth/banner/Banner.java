// Stand-in for Youth Banner (com.youth.banner), which cannot be had here. A FrameLayout with a
// flipper of image pages: start() makes one page per image through the image loader, and flips
// them every delayTime ms when auto-play is on. Fields are public under the library's own names,
// since the app sets them directly; indicators and titles are kept but not drawn.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    public String tag = "banner";
    public int bannerStyle = 1;
    public int delayTime = 2000;
    public boolean isAutoPlay = true;
    public int count = 0;
    public int gravity = -1;
    public List<String> titles = new ArrayList<>();
    public List imageUrls = new ArrayList<>();
    public List<View> imageViews = new ArrayList<>();
    public List<ImageView> indicatorImages = new ArrayList<>();
    public BannerViewPager viewPager;
    public ImageLoaderInterface imageLoader;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner start() {
        viewPager.stopFlipping();
        viewPager.removeAllViews();
        imageViews.clear();
        for (Object url : imageUrls) {
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, page);
            }
            imageViews.add(page);
            viewPager.addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Auto-play runs only when count exceeds 1, and start() never sets count from imageUrls.
        if (isAutoPlay && count > 1) {
            viewPager.setFlipInterval(delayTime);
            viewPager.startFlipping();
        }
        return this;
    }
}
