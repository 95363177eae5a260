/*
 * Dagger factory that builds a new PushNotificationsRepository on each get(). It resolves all
 * seven providers at that moment and passes the values in the same order to the constructor.
 * create() only stores the providers, and newInstance skips them and takes concrete values.
 */
package app.content;

import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<PushNotificationsRepository> {
  private final Provider<SdkManager> restClient;

  private final Provider<AppDatabase> database;

  private final Provider<NotificationManagerCompat> notificationManager;

  private final Provider<Resources> resources;

  /**
   * Resolved afresh on every get(), so the repository receives whatever String this binding yields
   * at that moment.
   */
  private final Provider<String> channelName;

  private final Provider<OfflineModeManager> settingsStore;

  private final Provider<AppPreferences> clock;

  public NotificationServiceFactory(Provider<SdkManager> restClient,
      Provider<AppDatabase> database, Provider<NotificationManagerCompat> notificationManager,
      Provider<Resources> resources, Provider<String> channelName,
      Provider<OfflineModeManager> settingsStore, Provider<AppPreferences> clock) {
    this.restClient = restClient;
    this.database = database;
    this.notificationManager = notificationManager;
    this.resources = resources;
    this.channelName = channelName;
    this.settingsStore = settingsStore;
    this.clock = clock;
  }

  public static NotificationServiceFactory create(Provider<SdkManager> restClient,
      Provider<AppDatabase> database, Provider<NotificationManagerCompat> notificationManager,
      Provider<Resources> resources, Provider<String> channelName,
      Provider<OfflineModeManager> settingsStore, Provider<AppPreferences> clock) {
    return new NotificationServiceFactory(restClient, database, notificationManager, resources,
        channelName, settingsStore, clock);
  }

  public static PushNotificationsRepository newInstance(SdkManager restClient,
      AppDatabase database, NotificationManagerCompat notificationManager, Resources resources,
      String channelName, OfflineModeManager settingsStore, AppPreferences clock) {
    return new PushNotificationsRepository(restClient, database, notificationManager, resources,
        channelName, settingsStore, clock);
  }

  @Override
  public PushNotificationsRepository get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the build before
    // later providers are touched. Nothing is cached, and two calls give two repositories; whether
    // they share a database or preferences object depends on how those bindings are scoped.
    return newInstance(restClient.get(), database.get(), notificationManager.get(), resources.get(),
        channelName.get(), settingsStore.get(), clock.get());
  }
}
