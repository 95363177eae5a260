/*
 * Dagger members injector that gives a DeviceRegistrationFragment its ThemeColors2. It opens the
 * provider once per injectMembers call and writes the value through injectMember, which can also
 * be called directly.
 */
package app.injection2;

import javax.inject.Provider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

public final class ItemMembersInjector implements MembersInjector<DeviceRegistrationFragment> {
  private final Provider<ThemeColors2> themeColorsProvider;

  public ItemMembersInjector(Provider<ThemeColors2> themeColorsProvider) {
    this.themeColorsProvider = themeColorsProvider;
  }

  public static MembersInjector<DeviceRegistrationFragment> create(Provider<ThemeColors2> themeColorsProvider) {
    return new ItemMembersInjector(themeColorsProvider);
  }

  @Override
  public void injectMembers(DeviceRegistrationFragment instance) {
    injectMember(instance, themeColorsProvider.get());
  }


  public static void injectMember(DeviceRegistrationFragment instance, ThemeColors2 themeColors) {
    // No null check; a null from the provider is stored as is.
    instance.themeColors = themeColors;
  }
}
