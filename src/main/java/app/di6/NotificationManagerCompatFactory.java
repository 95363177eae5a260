/*
 * Supplies a NotificationManagerCompat that the module's getNotificationManagerCompat builds from
 * a Context, which the provider yields on each get().
 */
package app.di6;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public NotificationManagerCompatFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NotificationManagerCompatFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new NotificationManagerCompatFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(AppModule2 instance,
      Context context) {
    // Throws NullPointerException if the module returns null, so an injected compat manager is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.getNotificationManagerCompat(context));
  }

  @Override
  public NotificationManagerCompat get() {
    // Each call asks the module again; this factory keeps no manager between calls.
    return provideNotificationManagerCompat(module, contextProvider.get());
  }
}
