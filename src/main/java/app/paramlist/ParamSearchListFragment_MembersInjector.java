package app.paramlist;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Sets the fragment's package-private fields. Both must be set before onCreateView, which reads
 * them.
 */
public final class ParamSearchListFragment_MembersInjector implements
        MembersInjector<ParamSearchListFragment> {

    public static void injectViewModelFactory(ParamSearchListFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectItemListener(ParamSearchListFragment instance,
                                          ThemeColors2 listCallbacks) {
        instance.listCallbacks = listCallbacks;
    }
}
