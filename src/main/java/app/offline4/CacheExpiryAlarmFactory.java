package app.offline4;

import android.app.AlarmManager;
import android.app.Application;

import app.offline3.OfflineCacheManager;
import app.schedule.ScheduleManager;

import mn.e;

import yo.a;

/**
 * Builds a DownloadCacheExpiryScheduler.
 */
public final class CacheExpiryAlarmFactory implements e<DownloadCacheExpiryScheduler> {

    private final a<Application> application;
    private final a<AlarmManager> alarmManager;
    private final a<ScheduleManager> eventBus;
    private final a<OfflineCacheManager> downloadManager;

    public CacheExpiryAlarmFactory(a<Application> application,
                                   a<AlarmManager> alarmManager,
                                   a<ScheduleManager> eventBus,
                                   a<OfflineCacheManager> downloadManager) {

        this.application = application;
        this.alarmManager = alarmManager;
        this.eventBus = eventBus;
        this.downloadManager = downloadManager;
    }

    public static CacheExpiryAlarmFactory create(a<Application> application,
                                                 a<AlarmManager> alarmManager,
                                                 a<ScheduleManager> eventBus,
                                                 a<OfflineCacheManager> downloadManager) {

        return new CacheExpiryAlarmFactory(application, alarmManager, eventBus, downloadManager);
    }

    /**
     * Takes application and alarmManager as resolved values but the other two as providers,
     * matching get().
     */
    public static DownloadCacheExpiryScheduler newInstance(Application application, AlarmManager alarmManager, a<ScheduleManager> eventBus, a<OfflineCacheManager> downloadManager) {
        return new DownloadCacheExpiryScheduler(application, alarmManager, eventBus, downloadManager);
    }

    @Override
    public DownloadCacheExpiryScheduler get() {
        // application and alarmManager are resolved here, once per get(). eventBus and
        // downloadManager are handed on unresolved.
        return newInstance(application.get(), alarmManager.get(), eventBus, downloadManager);
    }
}
