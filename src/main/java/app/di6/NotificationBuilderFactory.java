package app.di6;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
  /**
   * Static-only; the builder carries the default channel id set in AppModule.
   */
  public static NotificationCompat.Builder provide(Context context) {
    return Preconditions.f(AppModule.provideNotificationBuilder(context));
  }
}
