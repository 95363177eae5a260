package app.filter.ui;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Static setters for FilterFragment; the theme provider is written into its tracker field.
 */
public final class FilterListFragmentInjector implements MembersInjector<FilterFragment> {

    public static void injectViewModelFactory(FilterFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectProvider(FilterFragment instance, ThemeColors2 provider) {
        instance.tracker = provider;
    }
}
