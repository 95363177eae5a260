package app.documents.list;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.utils.IntentFactory;

import app.data2.ReleaseFamily;
import app.data2.UserSessionManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.footer.ui.FooterPresenter;
import app.theme.ThemeColors2;
import dagger.MembersInjector;

/**
 * Static setters that write ListTemplateFragment fields directly, so those fields must not be
 * private.
 */
public final class ListTemplateViewModel_MembersInjector implements MembersInjector<ListTemplateFragment> {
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
    // A PerformanceTraceDispatcher is stored in listPresenter; field names do not follow their
    // types.
    instance.listPresenter = session;
  }

  public static void injectUserSession(ListTemplateFragment instance,
      UserSessionManager userSession) {
    instance.paramsHolder = userSession;
  }

  public static void injectPreferences(ListTemplateFragment instance, ThemeColors2 preferences) {
    // ThemeColors2 is stored in analyticsHelper.
    instance.analyticsHelper = preferences;
  }

  public static void injectViewModelFactory(ListTemplateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory4 = viewModelFactory;
  }
}
