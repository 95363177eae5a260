package app.ui.dialog;

import app.storage.FileStore;
import app.theme.ThemeColors2;

import com.zennetec.sdk.properties.DurationLabels;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Writes SignDialog's package-private fields directly. Making those fields private would break
 * these setters.
 */
public final class SignDialogMembersInjector implements MembersInjector<SignDialog> {

  public static void injectTracker(SignDialog instance, ThemeColors2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectFileVault(SignDialog instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectPropertiesProvider(SignDialog instance,
      Provider<DurationLabels> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }
}
