package app.injection;

import androidx.fragment.app.Fragment;

/**
 * The settings screen.
 */
public class EnvironmentRepository extends Fragment {

    public static EnvironmentRepository newInstance() {
        return new EnvironmentRepository();
    }
}
