// Stand-in for AndroidX FragmentContainer (androidx.fragment:fragment), which cannot be had here:
// where a fragment's views are looked up. The app's copy of the fragment's own container is
// app.core.FragmentViewFinder; the framework hosts the views of the stand-in fragments.
package androidx.fragment.app;

import android.view.View;

public abstract class FragmentContainer {
    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();
}
