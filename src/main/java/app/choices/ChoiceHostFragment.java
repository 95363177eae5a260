package app.choices;

import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory2;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

/**
 * Host of the ranking modal of the parameter screen. ChoiceHostFragmentInjector writes the two
 * package-visible fields below.
 */
public class ChoiceHostFragment extends DaggerFragment {

    @Inject
    ThemeColors2 themeColors;

    @Inject
    ViewModelFactory2 resourceProvider;

    /**
     * A new fragment on every call; it takes no arguments.
     */
    public static ChoiceHostFragment create() {
        return new ChoiceHostFragment();
    }
}
