/*
 * Dagger members injector for AttachmentModalFragment: injectMembers takes a FileStore, a
 * ThemeColors2 and a ViewModelProvider.Factory from its providers and writes them directly into
 * the fragment's fileVault, themeColors and viewModelFactory fields.
 */
package app.attachment;

import androidx.lifecycle.ViewModelProvider;

import app.storage.FileStore;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelInjector implements MembersInjector<AttachmentModalFragment> {
  private final Provider<FileStore> fileVaultProvider;

  private final Provider<ThemeColors2> themeColorsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelInjector(Provider<FileStore> fileVaultProvider,
        Provider<ThemeColors2> themeColorsProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fileVaultProvider = fileVaultProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AttachmentModalFragment instance) {
    // Each call gets fresh values from all three providers and sets them in this fixed order.
    injectNavigator(instance, fileVaultProvider.get());
    injectPreferences(instance, themeColorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Sets the fileVault field despite the method name.
   */
  public static void injectNavigator(AttachmentModalFragment instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  /**
   * Sets the themeColors field despite the method name.
   */
  public static void injectPreferences(AttachmentModalFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  /**
   * Must run before the fragment uses viewModelFactory to obtain its view model.
   */
  public static void injectViewModelFactory(
      AttachmentModalFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
