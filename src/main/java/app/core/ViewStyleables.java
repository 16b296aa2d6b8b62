package app.core;

import com.hzsoft.rwt.R;

/** The attribute sets the app's custom views read from their layouts (R.styleable). */
public final class ViewStyleables {
    /**
     * This is the same array as R.styleable's, not a copy, so never write into it.
     */
    public static final int[] downloadProgressView = R.styleable.DownloadProgressView;

    private ViewStyleables() {
    }
}
