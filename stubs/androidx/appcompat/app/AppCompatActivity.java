// Stand-in for AndroidX AppCompatActivity (androidx.appcompat:appcompat), which cannot be had here.
// A FragmentActivity on the framework's own theme and action bar; no member beyond it is used.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
