package app.content;

import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.AppPreferences;

import mn.e;

import yo.a;

/**
 * Creates a new PushNotificationsRepository on each get() call; no instance is cached here.
 */
public final class NotificationServiceFactory implements e<PushNotificationsRepository> {
  private final a<ServiceNowManager> restClient;

  private final a<AppDatabase> database;

  private final a<NotificationManagerCompat> notificationManager;

  private final a<Resources> resources;

  /**
   * A plain String dependency. It is resolved like the others and passed as the channel name
   * argument.
   */
  private final a<String> channelName;

  private final a<OfflineModeManager> settingsStore;

  private final a<AppPreferences> clock;

  public NotificationServiceFactory(a<ServiceNowManager> restClient,
      a<AppDatabase> database, a<NotificationManagerCompat> notificationManager,
      a<Resources> resources, a<String> channelName,
      a<OfflineModeManager> settingsStore, a<AppPreferences> clock) {
    this.restClient = restClient;
    this.database = database;
    this.notificationManager = notificationManager;
    this.resources = resources;
    this.channelName = channelName;
    this.settingsStore = settingsStore;
    this.clock = clock;
  }

  public static NotificationServiceFactory create(a<ServiceNowManager> restClient,
      a<AppDatabase> database, a<NotificationManagerCompat> notificationManager,
      a<Resources> resources, a<String> channelName,
      a<OfflineModeManager> settingsStore, a<AppPreferences> clock) {
    return new NotificationServiceFactory(restClient, database, notificationManager, resources,
        channelName, settingsStore, clock);
  }

  public static PushNotificationsRepository newInstance(ServiceNowManager restClient,
      AppDatabase database, NotificationManagerCompat notificationManager, Resources resources,
      String channelName, OfflineModeManager settingsStore, AppPreferences clock) {
    return new PushNotificationsRepository(restClient, database, notificationManager, resources,
        channelName, settingsStore, clock);
  }

  @Override
  public PushNotificationsRepository get() {
    // All seven dependencies are resolved at this moment and passed in the repository
    // constructor's positional order.
    return newInstance(restClient.get(), database.get(), notificationManager.get(), resources.get(),
        channelName.get(), settingsStore.get(), clock.get());
  }
}
