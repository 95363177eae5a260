package app.di2;

import java.net.CookieManager;

public final class CookieManagerFactory implements mn.e<CookieManager> {
  private final AppModule component;

  public CookieManagerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(component);
  }

  public static CookieManagerFactory create(AppModule component) {
    return new CookieManagerFactory(component);
  }

  /**
   * This class keeps no CookieManager, so whether one is shared across calls depends on the module
   * or the caller.
   */
  public static CookieManager provideCookieManager(AppModule instance) {
    return mn.j.f(instance.provideCookieManager());
  }
}
