package app.parameter2;

import app.storage.FileStore;

import app.theme.ThemeColors2;

import app.viewmodel2.ViewModelFactory2;

import dagger.MembersInjector;

/**
 * Each method writes one field of the fragment directly, so those fields cannot be private; no
 * value is checked for null.
 */
public final class StateFieldBinder implements MembersInjector<SignatureBottomSheetFragment> {
  public static void injectFileVault(SignatureBottomSheetFragment instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectThemeColors(SignatureBottomSheetFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(SignatureBottomSheetFragment instance, ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
