/*
 * Dagger members injector for TimePickerDialogFragment that writes a ThemeColors2 from its
 * provider into the dialog's themeColors field. It looks the provider up again on each
 * injectMembers call, and injectProvider can also set the field directly.
 */
package app.filter.ui;

import com.zennetec.mobilesky.ui.documents.templates.filters.TimePickerDialogFragment;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterMembersInjector implements MembersInjector<TimePickerDialogFragment> {
    private final Provider<ThemeColors2> providerProvider;

    public FilterMembersInjector(Provider<ThemeColors2> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public void injectMembers(TimePickerDialogFragment instance) {
        injectProvider(instance, providerProvider.get());
    }

    public static void injectProvider(TimePickerDialogFragment instance, ThemeColors2 provider) {
        instance.themeColors = provider;
    }
}
