/*
 * Supplies an android.app.job.JobScheduler from a Context, using the static
 * AppModule2.provideJobScheduler.
 */
package app.di2;

import android.app.job.JobScheduler;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<JobScheduler> {
  /**
   * No module instance is kept, because the module method used is static; the Context provider is
   * the only state.
   */
  private final Provider<Context> contextProvider;

  public JobSchedulerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JobScheduler get() {
    return provideJobScheduler(contextProvider.get());
  }

  public static JobSchedulerFactory create(Provider<Context> contextProvider) {
    return new JobSchedulerFactory(contextProvider);
  }

  public static JobScheduler provideJobScheduler(Context context) {
    // Calls the module method statically; if it returns null, a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(AppModule2.provideJobScheduler(context));
  }
}
