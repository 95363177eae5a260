package applications;

import androidx.fragment.app.Fragment;

/**
 * The applications screen of the tab bar.
 */
public class ApplicationsFragment extends Fragment {
}
