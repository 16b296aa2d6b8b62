package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The app's base fragment (BaseFragment): a subclass builds its view in createContentView, wires
 * it in the no-argument onViewCreated once the view exists, and may take a back press first.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes only from createContentView; while that returns null, the framework skips
        // onViewCreated, so the no-argument hook never runs.
        return createContentView(inflater, container, savedInstanceState);
    }

    /** The fragment's view; null (no view) unless the subclass inflates one. */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the subclass hook already sees getView() return view.
        onViewCreated();
    }

    /** Runs once the view exists: clicks and first content. */
    public void onViewCreated() {
    }

    /** True when the fragment has consumed the back press, false to let the activity handle it. */
    public boolean handleBackPressed() {
        // This default lets every back press reach the activity.
        return false;
    }
}
