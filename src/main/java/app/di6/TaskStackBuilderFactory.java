package app.di6;

import android.app.TaskStackBuilder;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskStackBuilderFactory implements Factory<TaskStackBuilder> {
  /**
   * Static-only; the builder comes from the Intune MAM wrapper in AppModule.
   */
  public static TaskStackBuilder provide(Context context) {
    return Preconditions.f(AppModule.provideTaskStackBuilder(context));
  }
}
