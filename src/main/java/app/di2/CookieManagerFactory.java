/*
 * Wraps the AppModule's provideCookieManager as a factory. Both get() and the static
 * provideCookieManager call the module with no other input and check the result for null.
 */
package app.di2;

import java.net.CookieManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory<CookieManager> {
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

  public static CookieManager provideCookieManager(AppModule instance) {
    // Throws NullPointerException if the module returns null; a non-null CookieManager is returned
    // as is.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager());
  }
}
