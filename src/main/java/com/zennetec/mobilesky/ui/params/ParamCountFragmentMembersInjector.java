package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

/**
 * Sets themeColors and viewModelFactory on MultiEntryReviewFragment, overwriting earlier values.
 */
public final class ParamCountFragmentMembersInjector implements MembersInjector<MultiEntryReviewFragment> {
    public static void injectAppConfig(MultiEntryReviewFragment instance, ThemeColors2 appConfig) {
        instance.themeColors = appConfig;
    }

    public static void injectViewModelFactory(MultiEntryReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
