package app.storage;

import android.content.Context;

public final class OfflineStoreFactory implements mn.e<SqlCipherLibLoader> {
    private final yo.a<Context> contextProvider;

    public OfflineStoreFactory(yo.a<Context> provider) {
        this.contextProvider = provider;
    }

    public static OfflineStoreFactory create(yo.a<Context> provider) {
        return new OfflineStoreFactory(provider);
    }

    /**
     * A new SqlCipherLibLoader is built on every call, and get() fetches the context from its
     * provider each time.
     */
    public static SqlCipherLibLoader provideOfflineStore(Context context) {
        return new SqlCipherLibLoader(context);
    }

    @Override
    public SqlCipherLibLoader get() {
        return provideOfflineStore(contextProvider.get());
    }
}
