package app.core;

import androidx.fragment.app.Fragment;

/**
 * The support-library form of RequestManagerFragment (Glide's SupportRequestManagerFragment role): a
 * headless fragment that an image-request manager lives in.
 */
public class SupportRequestManagerFragment extends Fragment {
}
