package app.offline3;

import app.lifecycle.TimedBackgroundHandler;

public final class OfflineRequestFactory2 implements mn.e<OfflineRequest> {
  private final yo.a<TimedBackgroundHandler> contextProvider;

  private final yo.a<OfflineRepository> pageLoaderProvider;

  public OfflineRequestFactory2(yo.a<TimedBackgroundHandler> contextProvider,
      yo.a<OfflineRepository> pageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.pageLoaderProvider = pageLoaderProvider;
  }

  public static OfflineRequestFactory2 create(yo.a<TimedBackgroundHandler> contextProvider,
      yo.a<OfflineRepository> pageLoaderProvider) {
    return new OfflineRequestFactory2(contextProvider, pageLoaderProvider);
  }

  public static OfflineRequest newInstance(TimedBackgroundHandler context,
      yo.a<OfflineRepository> pageLoaderProvider) {
    return new OfflineRequest(context, pageLoaderProvider);
  }

  @Override
  public OfflineRequest get() {
    // The background handler is resolved now. The OfflineRepository provider goes to
    // OfflineRequest unresolved, so the repository is obtained only when OfflineRequest asks for
    // it.
    return newInstance(contextProvider.get(), pageLoaderProvider);
  }
}
