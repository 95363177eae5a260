package app.attachment;

import androidx.lifecycle.ViewModelProvider;

import app.storage.FileStore;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Writes the fragment's fields directly, so those fields must stay non-private; the method names
 * do not match the fields they set.
 */
public final class ViewModelInjector implements MembersInjector<AttachmentModalFragment> {
  public static void injectNavigator(AttachmentModalFragment instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectPreferences(AttachmentModalFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(
      AttachmentModalFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
