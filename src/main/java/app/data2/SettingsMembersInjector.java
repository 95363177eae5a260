/*
 * Static setters that fill SdkManager fields one at a time without needing an instance of this
 * class. Three of them store dagger Lazy handles instead of objects, so those objects are created
 * when get is first called, not during injection. The others store the given object or value
 * directly.
 */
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
import torvivex.domain.AppSession;
import torvivex.domain.WebViewClientNetworkTokenHandler;
import com.zennetec.sdk.properties.UserRepository;

import okhttp3.ConnectionSpec;
import app.session.SessionTracker;

import java.util.List;

import javax.net.SocketFactory;
import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Each static method writes one field of SdkManager directly and checks nothing, so a null
 * argument is stored as given. Method names do not follow field names: injectPrimary writes
 * roomFactory, injectGuard writes preferences and injectTag writes instanceName. When tracing a
 * value, search by the field name.
 */
public final class SettingsMembersInjector {
  public static void injectPrimary(SdkManager instance, EncryptedRoomFactory primary) {
    instance.roomFactory = primary;
  }

  /**
   * The list object itself is stored, so later changes made through the caller's reference also
   * show through the clientList field.
   */
  public static void injectEntries(SdkManager instance, List<ConnectionSpec> entries) {
    instance.clientList = entries;
  }

  /**
   * Storing a Lazy defers creating the AppSession until the manager first calls get. Any failure
   * in that creation surfaces at that point, not here.
   */
  public static void injectLoader(SdkManager instance,
      Lazy<AppSession> loader) {
    instance.appProvider = loader;
  }

  public static void injectHandler(SdkManager instance,
      SubdomainLookupRestClient handler) {
    instance.subdomainApi = handler;
  }

  /**
   * The unqualified AnalyticsTracker here is the app.data2 type, not the SDK analytics tracker of
   * the same simple name that ClientSession uses.
   */
  public static void injectPublisher(SdkManager instance, AnalyticsTracker publisher) {
    instance.eventLogger = publisher;
  }

  public static void injectRegistry(SdkManager instance, FileStore registry) {
    instance.networkState = registry;
  }

  public static void injectAnalytics(SdkManager instance,
      FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }

  public static void injectGson(SdkManager instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The boolean is copied into ready. Later changes by the caller's variable have no effect on it.
   */
  public static void injectEnabled(SdkManager instance, boolean enabled) {
    instance.ready = enabled;
  }

  public static void injectSession(SdkManager instance, QueryRunner session) {
    instance.eventHandler = session;
  }

  public static void injectRepository(SdkManager instance,
      SessionTracker repository) {
    instance.sessionTracker = repository;
  }

  public static void injectListenerLoader(SdkManager instance,
      Lazy<NowChatVisibility> loader) {
    instance.c0Provider = loader;
  }

  public static void injectOperator(SdkManager instance,
      PreferencesProvider operator) {
    instance.sessionState = operator;
  }

  public static void injectFactory(SdkManager instance, KeyStoreManager factory) {
    instance.featureFlags = factory;
  }

  public static void injectSocketFactory(SdkManager instance,
      SocketFactory socketFactory) {
    instance.socketFactory = socketFactory;
  }

  public static void injectTag(SdkManager instance, String tag) {
    instance.instanceName = tag;
  }

  public static void injectSettings(SdkManager instance,
      UserRepository settings) {
    instance.userRepository = settings;
  }

  public static void injectGuard(SdkManager instance,
      VerifyInstanceRestClient guard) {
    instance.preferences = guard;
  }

  public static void injectSecondaryLoader(SdkManager instance,
      Lazy<WebViewClientNetworkTokenHandler> loader) {
    // Like injectLoader and injectListenerLoader, this stores a Lazy handle. The wrapped
    // WebViewClientNetworkTokenHandler is built on first get.
    instance.requestProvider = loader;
  }
}
