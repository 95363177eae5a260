package app.offline3;

import app.lifecycle.TimedBackgroundHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineRequestFactory2 implements Factory<OfflineRequest> {
  private final Provider<TimedBackgroundHandler> contextProvider;

  private final Provider<OfflineRepository> pageLoaderProvider;

  public OfflineRequestFactory2(Provider<TimedBackgroundHandler> contextProvider,
      Provider<OfflineRepository> pageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.pageLoaderProvider = pageLoaderProvider;
  }

  public static OfflineRequestFactory2 create(Provider<TimedBackgroundHandler> contextProvider,
      Provider<OfflineRepository> pageLoaderProvider) {
    return new OfflineRequestFactory2(contextProvider, pageLoaderProvider);
  }

  public static OfflineRequest newInstance(TimedBackgroundHandler context,
      Provider<OfflineRepository> pageLoaderProvider) {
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
