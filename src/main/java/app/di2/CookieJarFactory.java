/*
 * Lets the graph obtain an okhttp3 CookieJar. The factory holds an AppModule and two providers;
 * each get() reads a CookieManager and a ClientSession and forwards them to the static
 * provideCookieJar.
 */
package app.di2;

import java.net.CookieManager;

import app.data2.ClientSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.CookieJar;

/**
 * CookieJar from provideCookieStore, combining a CookieManager and the ClientSession.
 */
public final class CookieJarFactory implements Factory<CookieJar> {
  private final AppModule component;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<ClientSession> clientProvider;

  public CookieJarFactory(AppModule component,
      Provider<CookieManager> cookieManagerProvider,
      Provider<ClientSession> clientProvider) {
    this.component = component;
    this.cookieManagerProvider = cookieManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CookieJar get() {
    // Java evaluates arguments left to right, so the CookieManager is read before the
    // ClientSession, in the same order provideCookieStore takes them.
    return provideCookieJar(component, cookieManagerProvider.get(), clientProvider.get());
  }

  /**
   * Does the same as the constructor, and neither one checks its arguments for null.
   */
  public static CookieJarFactory create(AppModule component,
      Provider<CookieManager> cookieManagerProvider,
      Provider<ClientSession> clientProvider) {
    return new CookieJarFactory(component, cookieManagerProvider, clientProvider);
  }

  public static CookieJar provideCookieJar(AppModule instance,
      CookieManager cookieManager, ClientSession client) {
    // A null from provideCookieStore ends here in a NullPointerException rather than reaching
    // OkHttp as a missing jar.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieStore(cookieManager, client));
  }
}
