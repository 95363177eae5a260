/*
 * Fills nine fields of a ListTemplateFragment from providers held by this injector. injectMembers
 * resolves each provider once per call and hands the value to a static inject method, and those
 * static methods can also be called one at a time. Several target fields have names unlike their
 * types: injectSession stores the PerformanceTraceDispatcher in listPresenter, and
 * injectPreferences stores ThemeColors2 in analyticsHelper. When tracing a dependency, follow the
 * assignment rather than the method name.
 */
package app.documents.list;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.utils.IntentFactory;

import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.footer.ui.FooterPresenter;
import app.theme.ThemeColors2;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListTemplateViewModel_MembersInjector implements MembersInjector<ListTemplateFragment> {
  private final Provider<ReleaseFamily> configProvider;

  private final Provider<TabManager> navigatorProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<FooterPresenter> eventsProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<PerformanceTraceDispatcher> sessionProvider;

  private final Provider<SdkManager> userSessionProvider;

  private final Provider<ThemeColors2> preferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only keeps the providers. Resolution happens in injectMembers.
   */
  public ListTemplateViewModel_MembersInjector(Provider<ReleaseFamily> configProvider,
      Provider<TabManager> navigatorProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<FooterPresenter> eventsProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PerformanceTraceDispatcher> sessionProvider,
      Provider<SdkManager> userSessionProvider,
      Provider<ThemeColors2> preferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventsProvider = eventsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ListTemplateFragment instance) {
    // Every listed field is overwritten on each call, in this fixed order, and the view model
    // factory is assigned last.
    injectConfig(instance, configProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectEvents(instance, eventsProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setters write the fragment's fields directly, so those fields must be visible in
   * this package. For example, injectUserSession puts the SdkManager in paramsHolder, and
   * injectIntentFactory fills intentFactory3.
   */
  public static void injectConfig(ListTemplateFragment instance, ReleaseFamily appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectNavigator(ListTemplateFragment instance, TabManager tabManager) {
    instance.tabManager = tabManager;
  }

  public static void injectRepository(ListTemplateFragment instance,
      DocumentRepository repository) {
    instance.documentRepository = repository;
  }

  public static void injectEvents(ListTemplateFragment instance, FooterPresenter events) {
    instance.footerAdapterHelper = events;
  }

  public static void injectIntentFactory(ListTemplateFragment instance,
      IntentFactory intentFactory) {
    instance.intentFactory3 = intentFactory;
  }

  public static void injectSession(ListTemplateFragment instance,
      PerformanceTraceDispatcher session) {
    // The PerformanceTraceDispatcher lands in the fragment's listPresenter field.
    instance.listPresenter = session;
  }

  public static void injectUserSession(ListTemplateFragment instance,
      SdkManager userSession) {
    instance.paramsHolder = userSession;
  }

  public static void injectPreferences(ListTemplateFragment instance, ThemeColors2 preferences) {
    // ThemeColors2 lands in the fragment's analyticsHelper field.
    instance.analyticsHelper = preferences;
  }

  public static void injectViewModelFactory(ListTemplateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory4 = viewModelFactory;
  }
}
