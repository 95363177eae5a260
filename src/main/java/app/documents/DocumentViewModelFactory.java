package app.documents;

import android.app.Application;

import app.content.PushNotificationsRepository;
import data.InstanceManager;
import app.core2.OfflineModeManager;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;

import menu.MenuStore;

import mn.e;

import yo.a;

/**
 * Constructing DocumentViewModel has side effects. It may start a document load, observes the
 * repository forever and registers its menu with MenuStore. Each instance must therefore reach
 * onCleared to undo those steps.
 */
public final class DocumentViewModelFactory implements e<DocumentViewModel> {
  private final a<Application> applicationProvider;

  private final a<PushNotificationsRepository> pushRepositoryProvider;

  private final a<DocumentRepository> documentRepositoryProvider;

  private final a<OfflineModeManager> offlineModeProvider;

  private final a<ApplicationRepository> applicationRepositoryProvider;

  private final a<InstanceManager> sessionManagerProvider;

  private final a<MenuStore> menuStoreProvider;

  public DocumentViewModelFactory( a<Application> applicationProvider,
      a<PushNotificationsRepository> pushRepositoryProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<OfflineModeManager> offlineModeProvider,
      a<ApplicationRepository> applicationRepositoryProvider,
      a<InstanceManager> sessionManagerProvider,
      a<MenuStore> menuStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.offlineModeProvider = offlineModeProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.menuStoreProvider = menuStoreProvider;
  }

  public static DocumentViewModelFactory create( a<Application> applicationProvider,
      a<PushNotificationsRepository> pushRepositoryProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<OfflineModeManager> offlineModeProvider,
      a<ApplicationRepository> applicationRepositoryProvider,
      a<InstanceManager> sessionManagerProvider,
      a<MenuStore> menuStoreProvider) {
    return new DocumentViewModelFactory(applicationProvider, pushRepositoryProvider, documentRepositoryProvider, offlineModeProvider, applicationRepositoryProvider, sessionManagerProvider, menuStoreProvider);
  }

  public static DocumentViewModel newInstance(Application application,
      PushNotificationsRepository apiService, DocumentRepository repository, OfflineModeManager network,
      ApplicationRepository documentsSource, InstanceManager sessionManager,
      MenuStore menuStore) {
    return new DocumentViewModel(application, apiService, repository, network, documentsSource, sessionManager, menuStore);
  }

  @Override
  public DocumentViewModel get() {
    // Providers are read in constructor order. Each call yields a separate view model, and each
    // one carries its own load, observer and menu registration.
    return newInstance(applicationProvider.get(), pushRepositoryProvider.get(), documentRepositoryProvider.get(), offlineModeProvider.get(), applicationRepositoryProvider.get(), sessionManagerProvider.get(), menuStoreProvider.get());
  }
}
