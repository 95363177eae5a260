/*
 * Dagger factory that builds a DownloadCacheExpiryScheduler. get resolves the Application and
 * AlarmManager on each call but forwards the ScheduleManager and OfflineRepository providers
 * unresolved, so the scheduler obtains those itself. create only stores the providers, and
 * newInstance lets callers supply ready values directly.
 */
package app.offline4;

import android.app.AlarmManager;
import android.app.Application;

import app.offline3.OfflineRepository;
import app.schedule.ScheduleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheExpiryAlarmFactory implements Factory<DownloadCacheExpiryScheduler> {

    private final Provider<Application> application;
    private final Provider<AlarmManager> alarmManager;
    private final Provider<ScheduleManager> eventBus;
    private final Provider<OfflineRepository> downloadManager;

    public CacheExpiryAlarmFactory(Provider<Application> application,
                                   Provider<AlarmManager> alarmManager,
                                   Provider<ScheduleManager> eventBus,
                                   Provider<OfflineRepository> downloadManager) {

        this.application = application;
        this.alarmManager = alarmManager;
        this.eventBus = eventBus;
        this.downloadManager = downloadManager;
    }

    public static CacheExpiryAlarmFactory create(Provider<Application> application,
                                                 Provider<AlarmManager> alarmManager,
                                                 Provider<ScheduleManager> eventBus,
                                                 Provider<OfflineRepository> downloadManager) {

        return new CacheExpiryAlarmFactory(application, alarmManager, eventBus, downloadManager);
    }

    public static DownloadCacheExpiryScheduler newInstance(Application application, AlarmManager alarmManager, Provider<ScheduleManager> eventBus, Provider<OfflineRepository> downloadManager) {
        return new DownloadCacheExpiryScheduler(application, alarmManager, eventBus, downloadManager);
    }

    @Override
    public DownloadCacheExpiryScheduler get() {
        // Each call constructs a new scheduler. This factory keeps no instance, so two calls give
        // two separate schedulers.
        return newInstance(application.get(), alarmManager.get(), eventBus, downloadManager);
    }
}
