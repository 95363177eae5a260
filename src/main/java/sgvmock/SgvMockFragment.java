package sgvmock;

import androidx.fragment.app.Fragment;

/**
 * A debug screen that shows one mocked SGV layout, named by its arguments.
 */
public class SgvMockFragment extends Fragment {
}
