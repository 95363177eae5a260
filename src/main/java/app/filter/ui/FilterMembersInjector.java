package app.filter.ui;

import com.zennetec.mobilesky.ui.documents.templates.filters.TimePickerDialogFragment;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

public final class FilterMembersInjector implements MembersInjector<TimePickerDialogFragment> {

    /**
     * Writes the given provider straight into the time picker dialog's themeColors field.
     */
    public static void injectProvider(TimePickerDialogFragment instance, ThemeColors2 provider) {
        instance.themeColors = provider;
    }
}
