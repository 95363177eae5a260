/*
 * Dagger members injector for DurationPickerDialog that fills two fields from providers: the
 * SdkManager goes into the field named serviceNow and the ThemeColors2 into themeColors.
 * injectMembers reads each provider once per call, SDK manager first. The static methods set one
 * field each and work without an injector instance.
 */
package app.filter.ui;

import com.zennetec.mobilesky.ui.documents.templates.filters.DurationPickerDialog;

import app.data2.SdkManager;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterSelectionInjector implements MembersInjector<DurationPickerDialog> {
    private final Provider<SdkManager> instanceManagerProvider;

    private final Provider<ThemeColors2> providerProvider;

    public FilterSelectionInjector(Provider<SdkManager> instanceManagerProvider,
            Provider<ThemeColors2> providerProvider) {
        this.instanceManagerProvider = instanceManagerProvider;
        this.providerProvider = providerProvider;
    }

    @Override
    public void injectMembers(DurationPickerDialog instance) {
        injectInstanceManager(instance, instanceManagerProvider.get());
        injectProvider(instance, providerProvider.get());
    }

    public static void injectInstanceManager(DurationPickerDialog instance, SdkManager manager) {
        instance.serviceNow = manager;
    }

    public static void injectProvider(DurationPickerDialog instance, ThemeColors2 provider) {
        instance.themeColors = provider;
    }
}
