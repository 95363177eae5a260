package app.di2;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * Holds no module because provideJobScheduler is static on AppModule2; only the Context is needed.
 */
public final class JobSchedulerFactory implements mn.e<JobScheduler> {
  private final yo.a<Context> contextProvider;

  public JobSchedulerFactory(yo.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JobScheduler get() {
    return provideJobScheduler(contextProvider.get());
  }

  public static JobSchedulerFactory create(yo.a<Context> contextProvider) {
    return new JobSchedulerFactory(contextProvider);
  }

  /**
   * The Context is fetched per call by get(), so the scheduler is looked up afresh each time.
   */
  public static JobScheduler provideJobScheduler(Context context) {
    return mn.j.f(AppModule2.provideJobScheduler(context));
  }
}
