/*
 * Dagger factory for an android.app.TaskStackBuilder built by the static
 * AppModule.provideTaskStackBuilder from a Context fetched on each get(). This class caches
 * nothing, so each get() asks the module again. A null builder is rejected with a
 * NullPointerException rather than injected.
 */
package app.di6;

import android.app.TaskStackBuilder;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskStackBuilderFactory implements Factory<TaskStackBuilder> {
  private final Provider<Context> contextProvider;

  public TaskStackBuilderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskStackBuilder get() {
    return provide(contextProvider.get());
  }

  public static TaskStackBuilderFactory create(Provider<Context> contextProvider) {
    return new TaskStackBuilderFactory(contextProvider);
  }

  /**
   * The builder comes from the Intune MAM wrapper in AppModule.
   */
  public static TaskStackBuilder provide(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideTaskStackBuilder(context));
  }
}
