/*
 * Declares the entry points of an object graph. The nested Builder takes a Context, sibling
 * components, modules and single objects through one setter each, and build() returns the finished
 * AppComponent. Callers then use it in two ways: the inject methods fill in objects the caller
 * already holds, and the provide and get methods return instances the graph builds.
 */
package app.di2;

import android.content.Context;

import app.cache.CacheModule;
import app.data2.SdkManager;
import app.di3.LoggingModule;
import app.lifecycle.HandlerComponent;
import app.logging.CrashLogger;
import app.model.JsonConverter;
import app.privacy.CollectionBlockStatus;
import app.di.network.NetworkComponent;
import app.links.AppConfigManager;
import app.storage.StorageComponent;
import app.util.CrashReportingLogger;
import app.util.NetworkMonitor;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import okhttp3.OkHttpClient;

public interface AppComponent {
  /**
   * Each setter takes one argument and returns the Builder, so calls chain. The parameter type,
   * not the setter name, says what is supplied; for example, storageModule receives a
   * HandlerComponent and videoModule receives a CollectionBlockStatus.
   */
  interface Builder {
    Builder storageComponent(StorageComponent storageComponent);

    Builder context(Context context);

    Builder networkModule(CrashLogger crashLogger);

    Builder storageModule(HandlerComponent handlerComponent);

    Builder executorModule(NetworkComponent networkComponent);

    Builder cacheModule(CacheModule cacheModule);

    Builder analyticsModule(FirebaseAnalytics analytics);

    Builder socketModule(AppConfigManager configManager);

    Builder sessionModule(SdkManager sessionManager);

    Builder videoModule(CollectionBlockStatus blockStatus);

    Builder trackingModule(CrashReportingLogger crashReportingLogger);

    Builder loggingModule(LoggingModule loggingModule);

    /**
     * Ends the setter chain and returns the assembled AppComponent.
     */
    AppComponent build();
  }

  /**
   * Each inject method returns nothing and works on the object passed in, so the caller keeps and
   * goes on using that same instance.
   */
  void injectSession(SdkManager sessionManager);

  void injectListener(JsonConverter converter);

  void injectParamField(ParamFieldModel paramField);

  void injectRedirection(Redirection redirection);

  void injectVideoView(SuperVideoView videoView);

  FullDocumentNetworkModelJsonDeserializer provideDocumentDeserializer();

  /**
   * These getters take no arguments; OkHttpClient.Builder and Gson are the types HttpClientBuilderFactory and
   * GsonFactory produce.
   */
  DiskCache.Factory provideHttpProvider();

  OkHttpClient.Builder provideClientFactory();

  Gson provideGson();

  NetworkMonitor provideAnalyticsTracker();

  /**
   * Returns a builder for ApplicationComponent rather than a finished ApplicationComponent, so the
   * caller still has to complete it.
   */
  ApplicationComponent.Builder provideNavigator();

  /** The HTTP client of the image loader (SkyGlideModule). */
  IconComponents getIconComponents();

  /** Glide's default request options (SkyGlideModule). */
  RequestOptions getGlideOptions();
}
