// Stand-in for AndroidX ViewBinding (androidx.databinding:viewbinding), which cannot be had here:
// the interface of a class that holds the views of one inflated layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
