/*
 * Dagger members injector for FilterFragment. injectMembers takes one value from each provider per
 * call and writes the view-model factory, then the ThemeColors2 object, which goes into the
 * fragment's field named tracker. The static inject methods set either field alone, so a
 * FilterFragment can be filled without building an injector.
 */
package app.filter.ui;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterListFragmentInjector implements MembersInjector<FilterFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ThemeColors2> providerProvider;

    public FilterListFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ThemeColors2> providerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.providerProvider = providerProvider;
    }

    @Override
    public void injectMembers(FilterFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectProvider(instance, providerProvider.get());
    }

    public static void injectViewModelFactory(FilterFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectProvider(FilterFragment instance, ThemeColors2 provider) {
        instance.tracker = provider;
    }
}
