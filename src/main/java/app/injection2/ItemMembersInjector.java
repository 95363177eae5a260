package app.injection2;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Member writer for the device registration fragment. Its single static method is the only way
 * shown to set its field.
 */
public final class ItemMembersInjector implements MembersInjector<DeviceRegistrationFragment> {

  /**
   * Writes themeColors straight into the fragment field; a null argument is stored as is.
   */
  public static void injectMember(DeviceRegistrationFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
