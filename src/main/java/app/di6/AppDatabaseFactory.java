package app.di6;

import app.data2.ServiceNowManager;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;

/**
 * Supplies a PushNotificationJsonMapper through static DatabaseModule.provideTypeConverter, so it
 * needs no AppModule2. Each get() calls it again.
 */
public final class AppDatabaseFactory implements mn.e<PushNotificationJsonMapper> {
    private final yo.a<ServiceNowManager> provider;

    public AppDatabaseFactory(yo.a<ServiceNowManager> provider) {
        this.provider = provider;
    }

    public static AppDatabaseFactory create(yo.a<ServiceNowManager> provider) {
        return new AppDatabaseFactory(provider);
    }

    public static PushNotificationJsonMapper provideAppDatabase(
            ServiceNowManager serviceNowManager) {
        return mn.j.f(DatabaseModule.provideTypeConverter(serviceNowManager));
    }

    @Override
    public PushNotificationJsonMapper get() {
        return provideAppDatabase(provider.get());
    }
}
