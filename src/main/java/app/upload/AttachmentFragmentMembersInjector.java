/*
 * Fills the injectable fields of a BaseAttachmentFragment from eight Dagger providers. The
 * constructor only stores the providers. injectMembers calls get() on each provider once and
 * passes the result to a matching static setter, which writes it straight into the fragment's
 * field. The static setters can also be called one by one to set a single dependency. Whether
 * fragments share instances or get fresh ones depends on the providers' scopes, not on this class.
 */
package app.upload;

import android.app.Application;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.NetworkHelper;

import java.io.File;

import app.alerts.AlertMessageFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.core2.OfflineModeManager;

import snackbar.SnackbarPresenter;

/**
 * The type parameter only carries the fragment's view model type through to the setters; nothing
 * here reads the view model.
 */
public final class AttachmentFragmentMembersInjector<T extends UploadViewModel> implements MembersInjector<BaseAttachmentFragment<T>> {
  private final Provider<AlertMessageFormatter> alertFormatterProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<File> tempDirProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<SnackbarPresenter> messageDisplayerProvider;

  private final Provider<NetworkHelper> repositoryProvider;

  private final Provider<OfflineModeManager> offlineManagerProvider;

  private final Provider<AttachmentValidator> validatorProvider;

  /**
   * Provider order matters to callers because all eight parameters are positional and several
   * could be confused if swapped, such as the application and temp-directory providers.
   */
  public AttachmentFragmentMembersInjector(Provider<AlertMessageFormatter> alertFormatterProvider,
      Provider<Application> applicationProvider,
      Provider<File> tempDirProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<SnackbarPresenter> messageDisplayerProvider,
      Provider<NetworkHelper> repositoryProvider,
      Provider<OfflineModeManager> offlineManagerProvider,
      Provider<AttachmentValidator> validatorProvider) {
    this.alertFormatterProvider = alertFormatterProvider;
    this.applicationProvider = applicationProvider;
    this.tempDirProvider = tempDirProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.messageDisplayerProvider = messageDisplayerProvider;
    this.repositoryProvider = repositoryProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public void injectMembers(BaseAttachmentFragment<T> instance) {
    injectAlertFormatter(instance, alertFormatterProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectTempDir(instance, tempDirProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectMessageDisplayer(instance, messageDisplayerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectOfflineManager(instance, offlineManagerProvider.get());
    injectValidator(instance, validatorProvider.get());
  }

  /**
   * The static setters work only because this class is in the same app.upload package as the
   * fragment, whose target fields are package-private or protected.
   */
  public static <T extends UploadViewModel> void injectAlertFormatter(
      BaseAttachmentFragment<T> instance, AlertMessageFormatter alertFormatter) {
    instance.alertFormatter = alertFormatter;
  }

  public static <T extends UploadViewModel> void injectApplication(
      BaseAttachmentFragment<T> instance, Application application) {
    instance.application = application;
  }

  public static <T extends UploadViewModel> void injectTempDir(
      BaseAttachmentFragment<T> instance, File tempDir) {
    instance.tempDir = tempDir;
  }

  public static <T extends UploadViewModel> void injectIntentFactory(
      BaseAttachmentFragment<T> instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static <T extends UploadViewModel> void injectMessageDisplayer(
      BaseAttachmentFragment<T> instance, SnackbarPresenter messageDisplayer) {
    instance.messageDisplayer = messageDisplayer;
  }

  public static <T extends UploadViewModel> void injectRepository(
      BaseAttachmentFragment<T> instance, NetworkHelper repository) {
    instance.repository = repository;
  }

  public static <T extends UploadViewModel> void injectOfflineManager(
      BaseAttachmentFragment<T> instance, OfflineModeManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static <T extends UploadViewModel> void injectValidator(
      BaseAttachmentFragment<T> instance, AttachmentValidator validator) {
    instance.validator = validator;
  }
}
