package geolocation;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * Every get() builds a new AlarmScheduler, and each one registers its own preference listener.
 */
public final class AlarmSchedulerFactory implements mn.e<AlarmScheduler> {
    private final yo.a<AlarmManager> alarmManagerProvider;
    private final yo.a<GeolocationPreferences> preferencesProvider;
    private final yo.a<PendingIntent> intentProvider;

    public AlarmSchedulerFactory(yo.a<AlarmManager> alarmManagerProvider, yo.a<GeolocationPreferences> preferencesProvider, yo.a<PendingIntent> intentProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.intentProvider = intentProvider;
    }

    public static AlarmSchedulerFactory create(yo.a<AlarmManager> alarmManagerProvider, yo.a<GeolocationPreferences> preferencesProvider, yo.a<PendingIntent> intentProvider) {
        return new AlarmSchedulerFactory(alarmManagerProvider, preferencesProvider, intentProvider);
    }

    public static AlarmScheduler newInstance(AlarmManager alarmManager, GeolocationPreferences preferences, PendingIntent alarmIntent) {
        return new AlarmScheduler(alarmManager, preferences, alarmIntent);
    }

    @Override
    public AlarmScheduler get() {
        // All three dependencies are resolved at the moment of creation.
        return newInstance(alarmManagerProvider.get(), preferencesProvider.get(), intentProvider.get());
    }
}
