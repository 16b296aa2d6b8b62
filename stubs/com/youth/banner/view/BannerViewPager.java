// Stand-in for Youth Banner's BannerViewPager (com.youth.banner), which cannot be had here: a
// ViewFlipper that shows one page at a time and, when auto-playing, moves to the next one.
package com.youth.banner.view;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

public class BannerViewPager extends ViewFlipper {
    /** Applied to the page that comes into view (position 0). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private PageTransformer mPageTransformer;

    public BannerViewPager(Context context) {
        super(context);
    }

    /**
     * Ignores reverseDrawingOrder, which ViewPager uses to order the drawing of pages.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
    }

    @Override
    public void showNext() {
        super.showNext();
        if (mPageTransformer != null && getCurrentView() != null) {
            mPageTransformer.transformPage(getCurrentView(), 0f);
        }
    }
}
