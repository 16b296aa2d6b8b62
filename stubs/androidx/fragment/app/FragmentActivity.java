// Stand-in for AndroidX FragmentActivity (androidx.fragment:fragment), which cannot be had here. It
// is a framework Activity; its support fragment manager wraps the Activity's own FragmentManager,
// so fragments are hosted and driven by the framework.
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public class FragmentActivity extends Activity implements LifecycleOwner {
    private FragmentManager mSupportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }
}
