package app.offline3;

import app.rest.tracking.SessionNotificationAdapter;

public final class ActionHandlerFactory implements mn.e<TemplateUpdaterSelector> {

  private final yo.a<SessionNotificationAdapter> clientProvider;

  private final yo.a<OfflineScriptExecutor> settingsProvider;

  private final yo.a<WriteBackActionRunner> storeProvider;

  public ActionHandlerFactory(
      yo.a<SessionNotificationAdapter> clientProvider,
      yo.a<OfflineScriptExecutor> settingsProvider,
      yo.a<WriteBackActionRunner> storeProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Only the OfflineScriptExecutor is resolved here. The SessionNotificationAdapter and
   * WriteBackActionRunner providers are passed on unresolved, so TemplateUpdaterSelector receives
   * the providers themselves.
   */
  @Override
  public TemplateUpdaterSelector get() {
    return newInstance(clientProvider, settingsProvider.get(), storeProvider);
  }

  public static ActionHandlerFactory create(
      yo.a<SessionNotificationAdapter> clientProvider,
      yo.a<OfflineScriptExecutor> settingsProvider,
      yo.a<WriteBackActionRunner> storeProvider) {
    return new ActionHandlerFactory(clientProvider, settingsProvider, storeProvider);
  }

  public static TemplateUpdaterSelector newInstance(
      yo.a<SessionNotificationAdapter> clientProvider,
      OfflineScriptExecutor settings,
      yo.a<WriteBackActionRunner> storeProvider) {
    return new TemplateUpdaterSelector(clientProvider, settings, storeProvider);
  }
}
