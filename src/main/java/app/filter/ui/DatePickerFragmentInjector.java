package app.filter.ui;

import com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

public final class DatePickerFragmentInjector implements MembersInjector<MaterialDatePickerFragment> {

    /**
     * Writes the given provider straight into the date picker's themeColors field.
     */
    public static void injectProvider(MaterialDatePickerFragment instance, ThemeColors2 provider) {
        instance.themeColors = provider;
    }
}
