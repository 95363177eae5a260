/*
 * Dagger members injector that fills the fragment's two package-private fields from providers.
 * injectMembers takes a fresh value from each provider on every call, and the static methods let
 * other generated code assign each field directly. Injection has to happen before onCreateView,
 * which uses viewModelFactory.
 */
package app.paramlist;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParamSearchListFragment_MembersInjector implements
        MembersInjector<ParamSearchListFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ThemeColors2> listCallbacksProvider;

    public ParamSearchListFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ThemeColors2> listCallbacksProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.listCallbacksProvider = listCallbacksProvider;
    }

    @Override
    public void injectMembers(ParamSearchListFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectItemListener(instance, listCallbacksProvider.get());
    }

    public static void injectViewModelFactory(ParamSearchListFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Assigns listCallbacks, the ThemeColors2 later passed to the list adapter.
     */
    public static void injectItemListener(ParamSearchListFragment instance,
                                          ThemeColors2 listCallbacks) {
        instance.listCallbacks = listCallbacks;
    }
}
