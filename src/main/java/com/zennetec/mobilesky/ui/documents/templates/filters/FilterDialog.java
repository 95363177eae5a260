package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.android.support.DaggerDialogFragment;

/**
 * A dialog of the filter screens; FilterMembersInjector writes its theme colors and view model
 * factory.
 */
public class FilterDialog extends DaggerDialogFragment {
    ThemeColors2 themeColors;

    ViewModelProvider.Factory viewModelFactory;
}
