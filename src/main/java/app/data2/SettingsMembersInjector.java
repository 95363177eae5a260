package app.data2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.rest.tracking.SubdomainLookupRestClient;
import app.rest.tracking.VerifyInstanceRestClient;
import app.storage.EncryptedRoomFactory;
import app.storage.FileStore;
import app.storage.KeyStoreManager;
import app.storage.PreferencesProvider;
import app.storage.QueryRunner;
import util.AnalyticsTracker;
import torvivex.domain.AppSession;
import torvivex.domain.WebViewClientNetworkTokenHandler;
import com.zennetec.sdk.properties.UserRepository;

import config.GeolocationSettings;
import tracking.SessionTracker;

import java.util.List;

import javax.net.SocketFactory;
import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Each static method writes one field of InstanceManager directly and checks nothing, so a null
 * argument is stored as given. Method names do not follow field names: injectPrimary writes
 * settings, injectGuard writes preferences and injectTag writes instanceName. When tracing a
 * value, search by the field name.
 */
public final class SettingsMembersInjector implements MembersInjector<InstanceManager> {
  public static void injectPrimary(InstanceManager instance, EncryptedRoomFactory primary) {
    instance.settings = primary;
  }

  public static void injectEntries(InstanceManager instance, List<GeolocationSettings> entries) {
    instance.clientList = entries;
  }

  /**
   * Stores the wrapper object itself; nothing is fetched from it here.
   */
  public static void injectLoader(InstanceManager instance,
      Lazy<AppSession> loader) {
    instance.appProvider = loader;
  }

  public static void injectHandler(InstanceManager instance,
      SubdomainLookupRestClient handler) {
    instance.subdomainApi = handler;
  }

  public static void injectPublisher(InstanceManager instance, AnalyticsTracker publisher) {
    instance.eventLogger = publisher;
  }

  public static void injectRegistry(InstanceManager instance, FileStore registry) {
    instance.networkState = registry;
  }

  public static void injectAnalytics(InstanceManager instance,
      FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }

  public static void injectGson(InstanceManager instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The parameter is a primitive, so ready always holds a definite true or false after this call.
   */
  public static void injectEnabled(InstanceManager instance, boolean enabled) {
    instance.ready = enabled;
  }

  public static void injectSession(InstanceManager instance, QueryRunner session) {
    instance.eventHandler = session;
  }

  public static void injectRepository(InstanceManager instance,
      SessionTracker repository) {
    instance.sessionTracker = repository;
  }

  public static void injectListenerLoader(InstanceManager instance,
      Lazy<UploadStateStore> loader) {
    instance.uploadStateStoreProvider = loader;
  }

  public static void injectOperator(InstanceManager instance,
      PreferencesProvider operator) {
    instance.sessionState = operator;
  }

  public static void injectFactory(InstanceManager instance, KeyStoreManager factory) {
    instance.featureFlags = factory;
  }

  public static void injectSocketFactory(InstanceManager instance,
      SocketFactory socketFactory) {
    instance.socketFactory = socketFactory;
  }

  public static void injectTag(InstanceManager instance, String tag) {
    instance.instanceName = tag;
  }

  public static void injectSettings(InstanceManager instance,
      UserRepository settings) {
    instance.properties = settings;
  }

  public static void injectGuard(InstanceManager instance,
      VerifyInstanceRestClient guard) {
    instance.preferences = guard;
  }

  /**
   * Like injectLoader, this keeps the wrapper rather than a resolved
   * WebViewClientNetworkTokenHandler.
   */
  public static void injectSecondaryLoader(InstanceManager instance,
      Lazy<WebViewClientNetworkTokenHandler> loader) {
    instance.requestProvider = loader;
  }
}
