/*
 * Dagger factory for DocumentViewModel that keeps one provider per constructor argument. get()
 * asks every provider for a value on each call and passes the values to newInstance, which calls
 * the constructor directly. create and newInstance let generated code build the factory or the
 * view model on its own. The DocumentViewModel constructor starts a load, observes the document
 * repository and registers a menu, so every get() call repeats those side effects on a new
 * instance.
 */
package app.documents;

import android.app.Application;

import app.content.PushNotificationsRepository;
import app.data2.SdkManager;
import app.core2.OfflineModeManager;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;

import menu.MenuStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentViewModelFactory implements Factory<DocumentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PushNotificationsRepository> pushRepositoryProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<OfflineModeManager> offlineModeProvider;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  private final Provider<SdkManager> sessionManagerProvider;

  private final Provider<MenuStore> menuStoreProvider;

  public DocumentViewModelFactory( Provider<Application> applicationProvider,
      Provider<PushNotificationsRepository> pushRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<OfflineModeManager> offlineModeProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider,
      Provider<SdkManager> sessionManagerProvider,
      Provider<MenuStore> menuStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.offlineModeProvider = offlineModeProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.menuStoreProvider = menuStoreProvider;
  }

  public static DocumentViewModelFactory create( Provider<Application> applicationProvider,
      Provider<PushNotificationsRepository> pushRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<OfflineModeManager> offlineModeProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider,
      Provider<SdkManager> sessionManagerProvider,
      Provider<MenuStore> menuStoreProvider) {
    return new DocumentViewModelFactory(applicationProvider, pushRepositoryProvider, documentRepositoryProvider, offlineModeProvider, applicationRepositoryProvider, sessionManagerProvider, menuStoreProvider);
  }

  /**
   * Arguments map to the constructor by position: the push notifications repository becomes
   * apiService, the document repository becomes repository, the offline mode manager becomes
   * network and the application repository becomes documentsSource. No provider is read here.
   */
  public static DocumentViewModel newInstance(Application application,
      PushNotificationsRepository apiService, DocumentRepository repository, OfflineModeManager network,
      ApplicationRepository documentsSource, SdkManager sessionManager,
      MenuStore menuStore) {
    return new DocumentViewModel(application, apiService, repository, network, documentsSource, sessionManager, menuStore);
  }

  /**
   * Providers are read in the constructor's parameter order. Whether each one returns a shared
   * object or a new one depends on its binding.
   */
  @Override
  public DocumentViewModel get() {
    return newInstance(applicationProvider.get(), pushRepositoryProvider.get(), documentRepositoryProvider.get(), offlineModeProvider.get(), applicationRepositoryProvider.get(), sessionManagerProvider.get(), menuStoreProvider.get());
  }
}
