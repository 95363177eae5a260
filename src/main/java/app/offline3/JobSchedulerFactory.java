/*
 * Dagger factory that wraps the Android JobScheduler from its Provider in a new
 * RefreshCacheScheduler on every get() call.
 */
package app.offline3;

import android.app.job.JobScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<RefreshCacheScheduler> {
    private final Provider<JobScheduler> scheduler;

    public JobSchedulerFactory(Provider<JobScheduler> provider) {
        this.scheduler = provider;
    }

    public static JobSchedulerFactory create(Provider<JobScheduler> provider) {
        return new JobSchedulerFactory(provider);
    }

    /**
     * Static path that builds one RefreshCacheScheduler around the given JobScheduler per call.
     */
    public static RefreshCacheScheduler provideInstance(JobScheduler jobScheduler) {
        return new RefreshCacheScheduler(jobScheduler);
    }

    @Override // Provider
    public RefreshCacheScheduler get() {
        return provideInstance(this.scheduler.get());
    }
}
