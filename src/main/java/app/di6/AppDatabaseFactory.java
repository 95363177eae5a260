/*
 * Supplies a PushNotificationJsonMapper by passing a resolved SdkManager to the static
 * DatabaseModule.provideTypeConverter, so no module instance is held. Dagger's
 * checkNotNullFromProvides then throws NullPointerException if that method returns null, so null
 * does not enter the graph.
 */
package app.di6;

import app.data2.SdkManager;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<PushNotificationJsonMapper> {
    private final Provider<SdkManager> provider;

    public AppDatabaseFactory(Provider<SdkManager> provider) {
        this.provider = provider;
    }

    public static AppDatabaseFactory create(Provider<SdkManager> provider) {
        return new AppDatabaseFactory(provider);
    }

    public static PushNotificationJsonMapper provideAppDatabase(
            SdkManager serviceNowManager) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideTypeConverter(serviceNowManager));
    }

    @Override
    public PushNotificationJsonMapper get() {
        return provideAppDatabase(provider.get());
    }
}
