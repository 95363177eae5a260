/*
 * Dagger members injector for SignDialog. injectMembers resolves the theme colours and file store
 * when it runs, but hands over the DurationLabels provider itself, so SignDialog calls get() each
 * time it needs the labels. The static inject methods assign SignDialog's package-visible fields
 * directly.
 */
package app.ui.dialog;

import app.storage.FileStore;
import app.theme.ThemeColors2;

import com.zennetec.sdk.properties.DurationLabels;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SignDialogMembersInjector implements MembersInjector<SignDialog> {
  private final Provider<ThemeColors2> trackerProvider;

  private final Provider<FileStore> fileVaultProvider;

  private final Provider<DurationLabels> propertiesProvider;

  public SignDialogMembersInjector(Provider<ThemeColors2> trackerProvider,
      Provider<FileStore> fileVaultProvider, Provider<DurationLabels> propertiesProvider) {
    this.trackerProvider = trackerProvider;
    this.fileVaultProvider = fileVaultProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static MembersInjector<SignDialog> create(Provider<ThemeColors2> trackerProvider,
      Provider<FileStore> fileVaultProvider, Provider<DurationLabels> propertiesProvider) {
    return new SignDialogMembersInjector(trackerProvider, fileVaultProvider, propertiesProvider);
  }

  @Override
  public void injectMembers(SignDialog instance) {
    injectTracker(instance, trackerProvider.get());
    injectFileVault(instance, fileVaultProvider.get());
    // The provider is passed rather than its value, which defers resolution of DurationLabels to
    // each get() inside SignDialog.
    injectPropertiesProvider(instance, propertiesProvider);
  }

  /**
   * Assigns the field directly, so SignDialog must leave it non-private.
   */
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
