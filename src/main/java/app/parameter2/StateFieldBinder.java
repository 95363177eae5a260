/*
 * Dagger members injector that sets three fields of SignatureBottomSheetFragment: a FileStore as
 * fileVault, the theme colors and a view model factory. injectMembers resolves each provider and
 * assigns the value through the static inject methods, which callers can also use directly to set
 * a single field.
 */
package app.parameter2;

import app.storage.FileStore;

import app.theme.ThemeColors2;

import app.viewmodel2.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StateFieldBinder implements MembersInjector<SignatureBottomSheetFragment> {
  private final Provider<FileStore> fileVaultProvider;

  private final Provider<ThemeColors2> themeColorsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StateFieldBinder(Provider<FileStore> fileVaultProvider,
        Provider<ThemeColors2> themeColorsProvider,
        Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.fileVaultProvider = fileVaultProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SignatureBottomSheetFragment instance) {
    // Providers are resolved afresh on every call and assigned in this order, so a get() that
    // throws leaves the fields after it unset.
    injectFileVault(instance, fileVaultProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * SignatureBottomSheetFragment is in this package and its fields are written directly, so those
   * fields cannot be private.
   */
  public static void injectFileVault(SignatureBottomSheetFragment instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectThemeColors(SignatureBottomSheetFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(SignatureBottomSheetFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
