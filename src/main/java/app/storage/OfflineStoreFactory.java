/*
 * Dagger factory that creates a new SqlCipherLibLoader from the injected Context each time get()
 * is called.
 */
package app.storage;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineStoreFactory implements Factory<SqlCipherLibLoader> {
    private final Provider<Context> contextProvider;

    public OfflineStoreFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static OfflineStoreFactory create(Provider<Context> provider) {
        return new OfflineStoreFactory(provider);
    }

    public static SqlCipherLibLoader provideOfflineStore(Context context) {
        // Static, so a caller that already holds a Context can build the loader without going
        // through a Provider.
        return new SqlCipherLibLoader(context);
    }

    @Override
    public SqlCipherLibLoader get() {
        return provideOfflineStore(contextProvider.get());
    }
}
