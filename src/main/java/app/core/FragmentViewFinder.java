package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainer;

public final class FragmentViewFinder extends FragmentContainer {
    public final Fragment fragment;
    public FragmentViewFinder(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * getView() is null before the fragment's view is created and after it is destroyed. A lookup
     * then throws IllegalStateException instead of returning null.
     */
    @Override
    public final View onFindViewById(int resId) {
        Fragment host = this.fragment;
        View view = host.getView();
        if (view != null) {
            return view.findViewById(resId);
        }
        throw new IllegalStateException(new StringBuilder()
                .append("Fragment ")
                .append(host)
                .append(" does not have a view")
                .toString());
    }

    @Override
    public final boolean onHasView() {
        return this.fragment.getView() != null;
    }
}
