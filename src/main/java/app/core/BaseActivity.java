package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity: a subclass sets up its status bar in {@link #k()} and its data in {@link #j()},
 * both run when the activity is created.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up before initData, and both run after super.onCreate, so initData
        // can assume the bar is already configured.
        initImmersionBar();
        initData();
    }

    public abstract void initData();

    /** Status bar (immersion bar) set-up. */
    public abstract void initImmersionBar();
}
