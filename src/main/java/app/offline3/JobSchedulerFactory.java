package app.offline3;

import android.app.job.JobScheduler;

/**
 * Each get() wraps the current JobScheduler in a new RefreshCacheScheduler; nothing is cached
 * here.
 */
public final class JobSchedulerFactory implements mn.e<RefreshCacheScheduler> {
    private final yo.a<JobScheduler> scheduler;

    public JobSchedulerFactory(yo.a<JobScheduler> provider) {
        this.scheduler = provider;
    }

    public static JobSchedulerFactory create(yo.a<JobScheduler> provider) {
        return new JobSchedulerFactory(provider);
    }

    public static RefreshCacheScheduler provideInstance(JobScheduler jobScheduler) {
        return new RefreshCacheScheduler(jobScheduler);
    }

    @Override // yo.a
    public RefreshCacheScheduler get() {
        return provideInstance(this.scheduler.get());
    }
}
