/*
 * Dagger members injector that sets the themeColors field of a MaterialDatePickerFragment.
 * injectMembers asks the provider for a ThemeColors2 on every call and passes it to the static
 * injectProvider, which callers can also use directly.
 */
package app.filter.ui;

import com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatePickerFragmentInjector implements MembersInjector<MaterialDatePickerFragment> {
    private final Provider<ThemeColors2> providerProvider;

    public DatePickerFragmentInjector(Provider<ThemeColors2> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public void injectMembers(MaterialDatePickerFragment instance) {
        injectProvider(instance, providerProvider.get());
    }

    public static void injectProvider(MaterialDatePickerFragment instance, ThemeColors2 provider) {
        instance.themeColors = provider;
    }
}
