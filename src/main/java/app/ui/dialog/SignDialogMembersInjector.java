package app.ui.dialog;

import app.storage.FileStore;
import app.theme.ThemeColors2;

import com.zennetec.sdk.properties.DurationLabels;

import yo.a;

/**
 * Writes SignDialog's package-private fields directly. Making those fields private would break
 * these setters.
 */
public final class SignDialogMembersInjector implements kn.b<SignDialog> {

  public static void injectTracker(SignDialog instance, ThemeColors2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectFileVault(SignDialog instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectPropertiesProvider(SignDialog instance,
      a<DurationLabels> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }
}
