/*
 * A Dagger-style factory that builds an AlarmScheduler from three providers and pulls a fresh
 * value from each one on every get(). The AlarmScheduler constructor registers a preference
 * listener, so each instance built here starts reacting to preference changes at once.
 */
package geolocation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmSchedulerFactory implements Factory<AlarmScheduler> {
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<GeolocationPreferences> preferencesProvider;
    private final Provider<PendingIntent> intentProvider;

    public AlarmSchedulerFactory(Provider<AlarmManager> alarmManagerProvider, Provider<GeolocationPreferences> preferencesProvider, Provider<PendingIntent> intentProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.intentProvider = intentProvider;
    }

    public static AlarmSchedulerFactory create(Provider<AlarmManager> alarmManagerProvider, Provider<GeolocationPreferences> preferencesProvider, Provider<PendingIntent> intentProvider) {
        return new AlarmSchedulerFactory(alarmManagerProvider, preferencesProvider, intentProvider);
    }

    /**
     * The direct construction path for callers that already hold the dependencies. It has the same
     * registration side effect as get().
     */
    public static AlarmScheduler newInstance(AlarmManager alarmManager, GeolocationPreferences preferences, PendingIntent alarmIntent) {
        return new AlarmScheduler(alarmManager, preferences, alarmIntent);
    }

    @Override
    public AlarmScheduler get() {
        return newInstance(alarmManagerProvider.get(), preferencesProvider.get(), intentProvider.get());
    }
}
