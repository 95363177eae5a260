package app.injection;

import androidx.fragment.app.Fragment;

/**
 * The legal screen of the settings.
 */
public class AppComponent extends Fragment {

    public static AppComponent newInstance() {
        return new AppComponent();
    }
}
