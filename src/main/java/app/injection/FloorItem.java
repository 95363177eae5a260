package app.injection;

import androidx.fragment.app.Fragment;

/**
 * The preferences screen of the settings.
 */
public class FloorItem extends Fragment {

    public static FloorItem newInstance() {
        return new FloorItem();
    }
}
