/*
 * Looks up the recommended-apps page's views by id once, when the layout is inflated, and keeps
 * them in fields so callers need no further lookups. Because the constructor is private, inflate
 * is the only way to build a binding, and getRoot returns the view that inflate produced.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hzsoft.rwt.R;

/** Binding of the recommended-apps page (fragment_recommend): two app texts with their buttons. */
public final class FragmentRecommendBinding implements ViewBinding {
    private final View root;
    public final TextView tvRecommendContent;
    /**
     * Views typed as Object here must be cast to their real view class before use.
     */
    public final Object ivRecommendF;
    public final LinearLayout llRecommendContent;
    public final TextView tvRecommendContentB;
    public final Object ivRecommendB;
    public final LinearLayout llRecommendContentB;
    public final Object dpvBrownserItemState;
    public final Object dpvFuxuetongItemState;

    private FragmentRecommendBinding(View root) {
        this.root = root;
        // findViewById returns null when the searched hierarchy has no view with that id, so any
        // of these fields may be null.
        tvRecommendContent = root.findViewById(R.id.tv_recommend_content);
        ivRecommendF = root.findViewById(R.id.iv_recommend_f);
        llRecommendContent = root.findViewById(R.id.ll_recommend_content);
        tvRecommendContentB = root.findViewById(R.id.tv_recommend_content_b);
        ivRecommendB = root.findViewById(R.id.iv_recommend_b);
        llRecommendContentB = root.findViewById(R.id.ll_recommend_content_b);
        dpvBrownserItemState = root.findViewById(R.id.dpv_brownser_item_state);
        dpvFuxuetongItemState = root.findViewById(R.id.dpv_fuxuetong_item_state);
    }

    public static FragmentRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the inflated root even when attachToParent is false.
        return new FragmentRecommendBinding(inflater.inflate(R.layout.fragment_recommend, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
