/*
 * Fills the two injectable fields of MultiEntryReviewFragment: each injectMembers call takes one
 * object from each provider and assigns it through a public static setter, so other injection code
 * can also set a single field on its own.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParamCountFragmentMembersInjector implements MembersInjector<MultiEntryReviewFragment> {
    private final Provider<ThemeColors2> appConfigProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ParamCountFragmentMembersInjector(Provider<ThemeColors2> appConfigProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.appConfigProvider = appConfigProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(MultiEntryReviewFragment instance) {
        // The ThemeColors2 from appConfigProvider lands in the fragment's themeColors field; both
        // providers are read on every call, so whether repeated injection gets the same objects
        // depends on how the providers are scoped.
        injectAppConfig(instance, appConfigProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectAppConfig(MultiEntryReviewFragment instance, ThemeColors2 appConfig) {
        instance.themeColors = appConfig;
    }

    public static void injectViewModelFactory(MultiEntryReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
