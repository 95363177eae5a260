/*
 * Dagger members injector for FilterValueContainerFragment that fills its view-model factory and
 * ThemeColors2 fields from two providers. injectMembers takes one value from each provider per
 * call and writes the factory first, then the colours, through the static inject methods. Those
 * static methods can also set a single field on their own, without an injector instance.
 */
package app.filter.ui;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterContainerFragmentInjector implements MembersInjector<FilterValueContainerFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ThemeColors2> providerProvider;

    public FilterContainerFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ThemeColors2> providerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.providerProvider = providerProvider;
    }

    @Override
    public void injectMembers(FilterValueContainerFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectProvider(instance, providerProvider.get());
    }

    public static void injectViewModelFactory(FilterValueContainerFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectProvider(FilterValueContainerFragment instance, ThemeColors2 provider) {
        instance.provider = provider;
    }
}
