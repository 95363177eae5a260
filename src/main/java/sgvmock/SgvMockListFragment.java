package sgvmock;

import androidx.fragment.app.Fragment;

/**
 * A debug screen that lists the mocked SGV layouts.
 */
public class SgvMockListFragment extends Fragment {
}
