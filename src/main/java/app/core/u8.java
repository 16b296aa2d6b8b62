package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity: a subclass sets up its status bar in {@link #k()} and its data in {@link #j()},
 * both run when the activity is created.
 */
public abstract class u8 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k();
        j();
    }

    public abstract void j();

    /** Status bar (immersion bar) set-up. */
    public abstract void k();
}
