package app.filter.ui;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Static setters that write the view model factory and theme provider into the container
 * fragment's package-visible fields.
 */
public final class FilterContainerFragmentInjector implements MembersInjector<FilterValueContainerFragment> {

    public static void injectViewModelFactory(FilterValueContainerFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectProvider(FilterValueContainerFragment instance, ThemeColors2 provider) {
        instance.provider = provider;
    }
}
