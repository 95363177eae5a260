/*
 * Supplies Android's CookieManager as returned by AppModule2.getCookieManager, which takes no
 * dependencies. get() goes through the static provideCookieManager, so the module call and its
 * null check, which throws NullPointerException, run on every request.
 */
package app.di6;

import android.webkit.CookieManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieManagerFactory implements Factory<CookieManager> {
    private final AppModule2 module;

    public CookieManagerFactory(AppModule2 module) {
        this.module = module;
    }

    public static CookieManagerFactory create(AppModule2 module) {
        return new CookieManagerFactory(module);
    }

    public static CookieManager provideCookieManager(AppModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.getCookieManager());
    }

    @Override
    public CookieManager get() {
        return provideCookieManager(module);
    }
}
