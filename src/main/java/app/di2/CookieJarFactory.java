package app.di2;

import java.net.CookieManager;

import app.data2.ClientSession;

/**
 * er.n_2 from provideCookieStore, combining a CookieManager and the ClientSession.
 */
public final class CookieJarFactory implements mn.e<er.n_2> {
  private final AppModule component;

  private final yo.a<CookieManager> cookieManagerProvider;

  private final yo.a<ClientSession> clientProvider;

  public CookieJarFactory(AppModule component,
      yo.a<CookieManager> cookieManagerProvider,
      yo.a<ClientSession> clientProvider) {
    this.component = component;
    this.cookieManagerProvider = cookieManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public er.n_2 get() {
    return provideCookieJar(component, cookieManagerProvider.get(), clientProvider.get());
  }

  public static CookieJarFactory create(AppModule component,
      yo.a<CookieManager> cookieManagerProvider,
      yo.a<ClientSession> clientProvider) {
    return new CookieJarFactory(component, cookieManagerProvider, clientProvider);
  }

  /**
   * Argument order must match provideCookieStore: manager first, session second.
   */
  public static er.n_2 provideCookieJar(AppModule instance,
      CookieManager cookieManager, ClientSession client) {
    return mn.j.f(instance.provideCookieStore(cookieManager, client));
  }
}
