/*
 * Dagger factory for a NotificationCompat.Builder built by the static
 * AppModule.provideNotificationBuilder from a Context fetched on each get(). The module creates
 * the builder with new and this class caches nothing, so each get() yields a fresh, mutable
 * builder. Settings applied by one holder therefore do not carry over to the next.
 */
package app.di6;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
  private final Provider<Context> contextProvider;

  public NotificationBuilderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCompat.Builder get() {
    return provide(contextProvider.get());
  }

  public static NotificationBuilderFactory create(Provider<Context> contextProvider) {
    return new NotificationBuilderFactory(contextProvider);
  }

  /**
   * The builder carries the default channel id set in AppModule.
   */
  public static NotificationCompat.Builder provide(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideNotificationBuilder(context));
  }
}
