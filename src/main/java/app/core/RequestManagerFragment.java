package app.core;

import android.app.Fragment;

/** A headless fragment that an image-request manager lives in (Glide's RequestManagerFragment role). */
public class RequestManagerFragment extends Fragment {
}
