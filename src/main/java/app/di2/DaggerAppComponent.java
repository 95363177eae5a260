/*
 * Assembles two levels of object graph. DaggerAppComponent.Builder collects twelve required
 * values, and build() hands them to AppComponentImpl, which copies them and wires the SDK-wide
 * providers in initialize(). provideNavigator() returns a child builder, and each
 * ApplicationComponentImpl it builds holds one ClientSession. A child reads the parent's provider
 * fields directly, so parent singletons are shared by all sessions, and it adds its own
 * per-session singletons. Objects are made lazily: a DoubleCheck provider builds its value on the
 * first get() and returns that value afterwards, while the inject methods pull values into
 * existing objects in the order written.
 */
package app.di2;

import android.content.Context;

import app.core.MamAuthIntentDelegate;
import app.data2.ClientSession;
import app.data2.SdkManager;
import app.di.network.NetworkComponent;
import app.di3.AppDependencies;
import app.image2.ImageUrlResolver;
import app.lifecycle.HandlerComponent;
import app.links.AppConfigManager;
import app.logging.CrashLogger;
import app.model.JsonConverter;
import app.privacy.CollectionBlockStatus;
import app.storage.StorageComponent;
import app.util.CrashReportingLogger;
import app.util.NetworkMonitor;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zennetec.sdk.analytics.BufferedEventSink;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import javax.inject.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.OkHttpClient;

/**
 * The SDK's object graph (AppComponent), which SdkManager builds in its initialize, written by
 * hand in the shape of a Dagger component: objects come from the project's own *Factory classes
 * (scoped with DoubleCheck), the storage, handler and network components and the values handed to
 * the builder. Each ClientSession gets its own session graph (ApplicationComponent) through
 * provideNavigator().
 *
 * Bindings the tree does not supply yet are made with unbound(type): asking one for its value
 * throws an IllegalStateException that names the type.
 */
public final class DaggerAppComponent {
  /**
   * No instance is ever made; builder() is the entry point.
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a fresh Builder on each call. Each build() makes an independent graph, so two built
   * components share no DoubleCheck singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every value is required; a setter called again replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Each field stays null until its setter runs, and build() rejects any that is still null.
     */
    private StorageComponent storage;

    private AppDependencies appDependencies;

    private HandlerComponent handlerComponent;

    private NetworkComponent networkComponent;

    private Context applicationContext;

    private SdkManager sdkManager;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Field and setter names here do not follow their types; for example, secureStore holds an
     * AppConfigManager and locationProvider holds a CrashLogger. When wiring, match by type, not
     * by name.
     */
    private AppConfigManager secureStore;

    private MamAuthIntentDelegate authInterceptor;

    private CrashLogger locationProvider;

    private CrashReportingLogger serverSettings;

    private CollectionBlockStatus deviceInfo;

    private Builder() {
    }

    /**
     * Setters fail at the call: Preconditions.checkNotNull throws a NullPointerException, so a
     * null never reaches build().
     */
    public Builder storage(StorageComponent storage) {
      this.storage = Preconditions.checkNotNull(storage);
      return this;
    }

    public Builder appDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder handlerComponent(HandlerComponent handlerComponent) {
      this.handlerComponent = Preconditions.checkNotNull(handlerComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    public Builder sdkManager(SdkManager sdkManager) {
      this.sdkManager = Preconditions.checkNotNull(sdkManager);
      return this;
    }

    public Builder firebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
      this.firebaseAnalytics = Preconditions.checkNotNull(firebaseAnalytics);
      return this;
    }

    public Builder secureStore(AppConfigManager secureStore) {
      this.secureStore = Preconditions.checkNotNull(secureStore);
      return this;
    }

    public Builder authInterceptor(MamAuthIntentDelegate authInterceptor) {
      this.authInterceptor = Preconditions.checkNotNull(authInterceptor);
      return this;
    }

    public Builder locationProvider(CrashLogger locationProvider) {
      this.locationProvider = Preconditions.checkNotNull(locationProvider);
      return this;
    }

    public Builder serverSettings(CrashReportingLogger serverSettings) {
      this.serverSettings = Preconditions.checkNotNull(serverSettings);
      return this;
    }

    public Builder deviceInfo(CollectionBlockStatus deviceInfo) {
      this.deviceInfo = Preconditions.checkNotNull(deviceInfo);
      return this;
    }

    /**
     * Values are checked in this fixed order. The first one still unset makes
     * checkBuilderRequirement throw an IllegalStateException that names its class, before any
     * provider exists.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(storage, StorageComponent.class);
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      Preconditions.checkBuilderRequirement(handlerComponent, HandlerComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(sdkManager, SdkManager.class);
      Preconditions.checkBuilderRequirement(firebaseAnalytics, FirebaseAnalytics.class);
      Preconditions.checkBuilderRequirement(secureStore, AppConfigManager.class);
      Preconditions.checkBuilderRequirement(authInterceptor, MamAuthIntentDelegate.class);
      Preconditions.checkBuilderRequirement(locationProvider, CrashLogger.class);
      Preconditions.checkBuilderRequirement(serverSettings, CrashReportingLogger.class);
      Preconditions.checkBuilderRequirement(deviceInfo, CollectionBlockStatus.class);
      // The whole builder is passed in, but AppComponentImpl copies each value into its own final
      // field. Setter calls on this Builder after build() therefore do not reach the built
      // component, and a second build() makes a second, separate graph.
      return new AppComponentImpl(this);
    }
  }

  private static <T> Provider<T> unbound(String type) {
    return () -> {
      throw new IllegalStateException("DaggerAppComponent (SDK) has no binding for " + type);
    };
  }

  /**
   * The SDK-wide graph. initialize() assigns every Provider field once, inside the constructor, so
   * all of them are set before provideNavigator() can hand them to a child graph.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final StorageComponent storage;

    private final AppDependencies appDependencies;

    private final HandlerComponent handlerComponent;

    private final NetworkComponent networkComponent;

    private final Context applicationContext;

    private final SdkManager sdkManager;

    private final FirebaseAnalytics firebaseAnalytics;

    private final AppConfigManager secureStore;

    private final MamAuthIntentDelegate authInterceptor;

    private final CrashLogger locationProvider;

    private final CrashReportingLogger serverSettings;

    private final CollectionBlockStatus deviceInfo;

    /**
     * Module objects are created with the component, one set per graph. appModule is also used by
     * every session graph through parent.appModule.
     */
    private final app.di2.AppModule appModule = new app.di2.AppModule();
    private final app.di2.AppModule2 appModule2 = new app.di2.AppModule2();
    private final app.di2.AuthorizationServiceFactory authorizationServiceFactory = new app.di2.AuthorizationServiceFactory();
    private final app.di2.HttpClientFactory httpClientFactory = new app.di2.HttpClientFactory();

    /**
     * A provider wrapped in DoubleCheck builds its object on the first get() and returns the same
     * one afterwards. Method references such as storage::getIndex, and lambdas without
     * DoubleCheck, run again on every get().
     */
    private Provider<app.storage.EncryptedRoomFactory> encryptedRoomFactoryProvider;
    private Provider<java.util.List<okhttp3.ConnectionSpec>> listProvider;
    private Provider<app.data2.SdkManager> sdkManagerProvider;
    private Provider<torvivex.domain.AppSession> appSessionProvider;
    private Provider<dagger.Lazy<torvivex.domain.AppSession>> lazyProvider;
    private Provider<com.google.gson.GsonBuilder> gsonBuilderProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<retrofit2.Retrofit.Builder> builderProvider;
    private Provider<android.content.Context> contextProvider;
    private Provider<app.rest.tracking.UserAgentInterceptor> userAgentInterceptorProvider;
    private Provider<app.data2.SdkConfig> sdkConfigProvider;
    private Provider<app.rest.tracking.TransactionSourceHelper> transactionSourceHelperProvider;
    private Provider<app.rest.tracking.TransactionSourceInterceptor> transactionSourceInterceptorProvider;
    private Provider<app.rest.tracking.SnClientTypeInterceptor> snClientTypeInterceptorProvider;
    private Provider<app.rest.tracking.DateFormatInterceptor> dateFormatInterceptorProvider;
    private Provider<app.links.SocketFactoryWrapper> socketFactoryWrapperProvider;
    private Provider<javax.net.SocketFactory> socketFactoryProvider;
    private Provider<app.storage.PreferencesProvider> preferencesProviderProvider;
    private Provider<storage.SecureCacheProvider> secureCacheProviderProvider;
    private Provider<di.core.ClientIdentifierRepository> clientIdentifierRepositoryProvider;
    private Provider<app.auth.webview.WebViewTimeoutRepository> webViewTimeoutRepositoryProvider;
    private Provider<scanqr.AdaptiveAuthDelegate> adaptiveAuthDelegateProvider;
    private Provider<time.TimestampProvider> timestampProvider;
    private Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider;
    private Provider<networktoken.NetworkTokenProviderBase> networkTokenProviderBaseProvider;
    private Provider<torvivex.domain.DeviceTrustEnabledRepository> deviceTrustEnabledRepositoryProvider;
    private Provider<torvivex.domain.NetworkTokenResponseHandler> networkTokenResponseHandlerProvider;
    private Provider<torvivex.domain.NetworkTokenInterceptor> networkTokenInterceptorProvider;
    private Provider<okhttp3.OkHttpClient.Builder> builderProvider2;
    private Provider<app.rest.tracking.SubdomainApi> subdomainApiProvider;
    private Provider<app.rest.tracking.SubdomainLookupRestClient> subdomainLookupRestClientProvider;
    private Provider<app.data2.AnalyticsTracker> analyticsTrackerProvider;
    private Provider<app.storage.FileStore> fileStoreProvider;
    private Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<java.lang.Boolean> booleanProvider;
    private Provider<app.storage.QueryRunner> queryRunnerProvider;
    private Provider<app.session.SessionTracker> sessionTrackerProvider;
    private Provider<app.data2.NowChatVisibility> nowChatVisibilityProvider;
    private Provider<dagger.Lazy<app.data2.NowChatVisibility>> lazyProvider2;
    private Provider<app.storage.KeyStoreManager> keyStoreManagerProvider;
    private Provider<java.lang.String> stringProvideDeviceIdProvider;
    private Provider<app.util.CrashReportingLogger> crashReportingLoggerProvider;
    private Provider<com.zennetec.sdk.properties.UserRepository> userRepositoryProvider;
    private Provider<app.rest.tracking.PreAuthApi> preAuthApiProvider;
    private Provider<app.rest.tracking.VerifyInstanceRestClient> verifyInstanceRestClientProvider;
    private Provider<torvivex.domain.WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider;
    private Provider<dagger.Lazy<torvivex.domain.WebViewClientNetworkTokenHandler>> lazyProvider3;
    private Provider<app.schedule.ScheduleManager> scheduleManagerProvider;
    private Provider<com.zennetec.sdk.analytics.AnalyticsEventTracker.DeliveryMode> deliveryModeProvider;
    private Provider<android.content.res.Resources> resourcesProvider;
    private Provider<app.device.GeolocationSettings> geolocationSettingsProvider;
    private Provider<com.zennetec.sdk.analytics.AnalyticsPrefs> analyticsPrefsProvider;
    private Provider<com.zennetec.sdk.auth.AccountManagerDatabase> accountManagerDatabaseProvider;
    private Provider<app.account.AccountStore> accountStoreProvider;
    private Provider<app.account.AccountManagerWrapper> accountManagerWrapperProvider;
    private Provider<app.links.AppConfigManager> appConfigManagerProvider;
    private Provider<net.openid.appauth.connectivity.ConnectionBuilder> connectionBuilderProvider;
    private Provider<net.openid.appauth.AuthorizationService> authorizationServiceProvider;
    private Provider<app.util.Clock> clockProvider;
    private Provider<app.data2.Connectable> connectableProvider;
    private Provider<app.account.ConfigHolder> configHolderProvider;
    private Provider<app.rest.tracking.ForbiddenResponseInterceptor> forbiddenResponseInterceptorProvider;
    private Provider<app.data2.MetricRecorder> metricRecorderProvider;
    private Provider<app.rest.tracking.TransactionTimingInterceptor> transactionTimingInterceptorProvider;
    private Provider<account.AccountHelper> accountHelperProvider;
    private Provider<app.util.AnalyticsLogger> analyticsLoggerProvider;
    private Provider<java.net.CookieManager> cookieManagerProvider;
    private Provider<app.util.JsonAssetLoader> jsonAssetLoaderProvider;
    private Provider<app.device.DeviceIdProvider> deviceIdProviderProvider;
    private Provider<app.config.AppConfig> appConfigProvider;
    private Provider<app.rules.DocumentUiRulesProcessor> documentUiRulesProcessorProvider;
    private Provider<app.data2.RestClient.RulesListener> rulesListenerProvider;
    private Provider<com.zennetec.sdk.properties.AnalyticsPropertiesPreferences> analyticsPropertiesPreferencesProvider;
    private Provider<app.util.UrlUtils> urlUtilsProvider;
    private Provider<app.rest.tracking.AppseeConsentApi> appseeConsentApiProvider;
    private Provider<com.zennetec.sdk.analytics.AppseeConsentStore> appseeConsentStoreProvider;
    private Provider<com.zennetec.sdk.analytics.AppseeFacade> appseeFacadeProvider;
    private Provider<app.util.HashUtils> hashUtilsProvider;
    private Provider<app.lifecycle.TimedBackgroundHandler> timedBackgroundHandlerProvider;
    private Provider<app.rest.tracking.CustomMapRestServiceProvider> customMapRestServiceProviderProvider;
    private Provider<app.rest.tracking.DalroRixVenueApi> dalroRixVenueApiProvider;
    private Provider<app.data2.MapDownloader> mapDownloaderProvider;
    private Provider<android.webkit.WebView> webViewProvider;
    private Provider<app.scripts.WebViewJsEnvironment> webViewJsEnvironmentProvider;
    private Provider<app.scripts.ScriptEvaluator> scriptEvaluatorProvider;
    private Provider<android.app.AlarmManager> alarmManagerProvider;
    private Provider<android.os.Handler> handlerProvider;
    private Provider<metadata.MetadataRepository> metadataRepositoryProvider;
    private Provider<data.DataStore> dataStoreProvider;
    private Provider<app.scripts.MobileScriptApi> mobileScriptApiProvider;
    private Provider<com.zennetec.sdk.offline.db.OfflineDao> offlineDaoProvider;
    private Provider<com.zennetec.sdk.offline.db.OfflineDatabase> offlineDatabaseProvider;
    private Provider<upload.ActionEvaluator> actionEvaluatorProvider;
    private Provider<app.offline3.OfflineScriptExecutor> offlineScriptExecutorProvider;
    private Provider<com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase> offlineWriteBackActionsDatabaseProvider;
    private Provider<app.model.WidgetDataSource> widgetDataSourceProvider;
    private Provider<app.offline3.WriteBackActionRunner> writeBackActionRunnerProvider;
    private Provider<app.offline3.OfflineCachePrefs> offlineCachePrefsProvider;
    private Provider<app.util.TempFileHelper> tempFileHelperProvider;
    private Provider<io.reactivex.subjects.Subject<com.zennetec.sdk.properties.DurationLabels.Label>> subjectProvider;
    private Provider<app.offline3.OfflineEntityRepository> offlineEntityRepositoryProvider;
    private Provider<app.offline3.JsonEntityResolver> jsonEntityResolverProvider;
    private Provider<app.offline3.PlaceholderReplacer> placeholderReplacerProvider;
    private Provider<android.app.job.JobScheduler> jobSchedulerProvider;
    private Provider<app.offline3.RefreshCacheScheduler> refreshCacheSchedulerProvider;
    private Provider<app.offline3.SyncStateManager> syncStateManagerProvider;
    private Provider<app.offline3.CachedTimesUpdater> cachedTimesUpdaterProvider;
    private Provider<java.util.Date> dateProvider;
    private Provider<java.util.List<java.lang.Integer>> listProvider2;
    private Provider<app.offline3.CacheIntervalScheduler> cacheIntervalSchedulerProvider;
    private Provider<app.offline3.DisposableContainer> disposableContainerProvider;
    private Provider<app.scripts.DocumentResultMapper> documentResultMapperProvider;
    private Provider<app.environment.AlComponent> alComponentProvider;
    private Provider<config.LocaleProvider> localeProviderProvider;
    private Provider<app.di.network.ApiComponent> apiComponentProvider;
    private Provider<com.scottyab.rootbeer.RootBeer> rootBeerProvider;
    private Provider<app.util.RootDetectionGuard> rootDetectionGuardProvider;
    private Provider<com.zennetec.sdk.scripts.ScriptDatabase> scriptDatabaseProvider;
    private Provider<app.scripts.ScriptDao> scriptDaoProvider;
    private Provider<app.util.AssetReader> assetReaderProvider;
    private Provider<app.offline3.LocalGlideJSDataBridge> localGlideJSDataBridgeProvider;
    private Provider<metadata.MetadataJsBridge> metadataJsBridgeProvider;
    private Provider<app.scripts.DocumentStoreBridge> documentStoreBridgeProvider;
    private Provider<com.zennetec.sdk.scripts.keyValStorage.MobileClientScriptsDatabase> mobileClientScriptsDatabaseProvider;
    private Provider<storage.KeyValStorageBridge> keyValStorageBridgeProvider;
    private Provider<java.util.Map<java.lang.String, java.lang.Object>> mapProvider;
    private Provider<app.privacy.CollectionBlockStatus> collectionBlockStatusProvider;
    private Provider<app.core.MamAuthIntentDelegate> mamAuthIntentDelegateProvider;
    private Provider<com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer> fullDocumentNetworkModelJsonDeserializerProvider;
    private Provider<android.net.ConnectivityManager> connectivityManagerProvider;
    private Provider<app.util.NetworkMonitor> networkMonitorProvider;
    private Provider<com.bumptech.glide.load.engine.cache.SafeKeyGenerator> safeKeyGeneratorProvider;
    private Provider<com.bumptech.glide.load.engine.cache.DiskCache.Factory> factoryProvider;
    private Provider<io.reactivex.Scheduler> schedulerProvider;

    /**
     * The fields must be copied before initialize(). InstanceFactory.create and method references
     * such as storage::getIndex read them at once, and with a null field either would throw a
     * NullPointerException while the graph is being built.
     */
    private AppComponentImpl(DaggerAppComponent.Builder builder) {
      this.storage = builder.storage;
      this.appDependencies = builder.appDependencies;
      this.handlerComponent = builder.handlerComponent;
      this.networkComponent = builder.networkComponent;
      this.applicationContext = builder.applicationContext;
      this.sdkManager = builder.sdkManager;
      this.firebaseAnalytics = builder.firebaseAnalytics;
      this.secureStore = builder.secureStore;
      this.authInterceptor = builder.authInterceptor;
      this.locationProvider = builder.locationProvider;
      this.serverSettings = builder.serverSettings;
      this.deviceInfo = builder.deviceInfo;
      initialize();
    }

    /**
     * Providers are made in dependency order; the ones that take part in a cycle are made first
     * as DelegateFactory and given their delegate in order.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Not cached here: every get() calls storage.getIndex() again, and whether that returns one
      // object is up to StorageComponent. The database providers that use it are DoubleCheck, so
      // each of them asks once.
      encryptedRoomFactoryProvider = storage::getIndex;
      listProvider = DoubleCheck.provider(app.di2.InterceptorListFactory.create(httpClientFactory));
      // Returns the exact SdkManager given to the builder on every get(); no copy is made.
      sdkManagerProvider = InstanceFactory.create(sdkManager);
      // Gson chain: one GsonBuilder makes the one Gson, and that Gson configures the one
      // Retrofit.Builder. Every API factory below that takes builderProvider shares this
      // Retrofit.Builder.
      gsonBuilderProvider = DoubleCheck.provider(app.di2.ProvideGsonBuilderFactory.create(appModule2));
      gsonProvider = DoubleCheck.provider(app.di2.GsonFactory.create(appModule2, gsonBuilderProvider));
      builderProvider = DoubleCheck.provider(app.di2.ProvideRetrofitBuilderFactory.create(appModule2, gsonProvider));
      contextProvider = InstanceFactory.create(applicationContext);
      userAgentInterceptorProvider = DoubleCheck.provider(app.rest.tracking.UserAgentInterceptorFactory.create(contextProvider));
      sdkConfigProvider = DoubleCheck.provider(app.di2.NetworkClientFactory.create(appModule2, sdkManagerProvider));
      transactionSourceHelperProvider = DoubleCheck.provider(app.rest.tracking.StorageProviderFactory.create(sdkConfigProvider, contextProvider));
      transactionSourceInterceptorProvider = DoubleCheck.provider(app.rest.tracking.ApiFactory.create(transactionSourceHelperProvider));
      snClientTypeInterceptorProvider = DoubleCheck.provider(app.rest.tracking.SnClientTypeInterceptorFactory.create(sdkManagerProvider));
      // The cast gives the constructor reference a Provider target type so that
      // DoubleCheck.provider accepts it. The result is one DateFormatInterceptor for the graph.
      dateFormatInterceptorProvider = DoubleCheck.provider((Provider<app.rest.tracking.DateFormatInterceptor>) app.rest.tracking.DateFormatInterceptor::new);
      socketFactoryWrapperProvider = DoubleCheck.provider((Provider<app.links.SocketFactoryWrapper>) () -> new app.links.SocketFactoryWrapper());
      socketFactoryProvider = DoubleCheck.provider(app.di2.SocketFactoryFactory.create(appModule2, socketFactoryWrapperProvider));
      preferencesProviderProvider = storage::getEntityRepository;
      // Calls preferencesProviderProvider.get() only once, on the first get(). The resulting
      // SecureCacheProvider is then shared by the client identifier, WebView timeout and device
      // trust repositories and by AppSession.
      secureCacheProviderProvider = DoubleCheck.provider((Provider<storage.SecureCacheProvider>) () -> new storage.SecureCacheProvider(preferencesProviderProvider.get()));
      clientIdentifierRepositoryProvider = DoubleCheck.provider((Provider<di.core.ClientIdentifierRepository>) () -> new di.core.ClientIdentifierRepository(secureCacheProviderProvider.get()));
      webViewTimeoutRepositoryProvider = DoubleCheck.provider((Provider<app.auth.webview.WebViewTimeoutRepository>) () -> new app.auth.webview.WebViewTimeoutRepository(secureCacheProviderProvider.get()));
      // Not cached: every get() calls appDependencies.getCacheProvider() again.
      adaptiveAuthDelegateProvider = appDependencies::getCacheProvider;
      // Goes through the Kotlin object app.di3.AppModule.INSTANCE, which is a different type from
      // the app.di2.AppModule field of this component.
      timestampProvider = DoubleCheck.provider((Provider<time.TimestampProvider>) () -> app.di3.AppModule.INSTANCE.provideUnixTimeSource(new time.UnixTimeProvider()));
      coroutineDispatcherProvider = DoubleCheck.provider(app.di2.IoDispatcherFactory.create(appModule2));
      // The token provider is built from the cached timestamp source and the IO dispatcher, then
      // passed through provideAuthTokenProvider. Being DoubleCheck, it is made once per graph.
      networkTokenProviderBaseProvider = DoubleCheck.provider((Provider<networktoken.NetworkTokenProviderBase>) () -> app.di3.AppModule.INSTANCE.provideAuthTokenProvider(new networktoken.ColonConcatenatedNetworkTokenProvider(timestampProvider.get(), coroutineDispatcherProvider.get())));
      deviceTrustEnabledRepositoryProvider = DoubleCheck.provider((Provider<torvivex.domain.DeviceTrustEnabledRepository>) () -> new torvivex.domain.DeviceTrustEnabledRepository(secureCacheProviderProvider.get()));
      // The single AppSession of the SDK graph. Its seven dependencies are resolved on the first
      // get(), so that call also builds the Retrofit builder chain and the secure cache if they do
      // not exist yet.
      appSessionProvider = DoubleCheck.provider((Provider<torvivex.domain.AppSession>) () -> new torvivex.domain.AppSession(builderProvider.get(), secureCacheProviderProvider.get(), clientIdentifierRepositoryProvider.get(), networkTokenProviderBaseProvider.get(), deviceTrustEnabledRepositoryProvider.get(), webViewTimeoutRepositoryProvider.get(), adaptiveAuthDelegateProvider.get()));
      // Hands out a Lazy over the DoubleCheck appSessionProvider. Whenever it is resolved it
      // yields the same AppSession as appSessionProvider, and it builds nothing until its own
      // get() is called.
      lazyProvider = () -> DoubleCheck.lazy(appSessionProvider);
      // The handler receives two repositories as providers, so it can fetch them when it needs
      // them. adaptiveAuthDelegate is resolved once, when the handler is first built.
      networkTokenResponseHandlerProvider = DoubleCheck.provider((Provider<torvivex.domain.NetworkTokenResponseHandler>) () -> new torvivex.domain.NetworkTokenResponseHandler(clientIdentifierRepositoryProvider, webViewTimeoutRepositoryProvider, adaptiveAuthDelegateProvider.get()));
      // Building this interceptor builds AppSession as well. Every OkHttp builder that includes it
      // therefore depends on the session state.
      networkTokenInterceptorProvider = DoubleCheck.provider((Provider<torvivex.domain.NetworkTokenInterceptor>) () -> new torvivex.domain.NetworkTokenInterceptor(appSessionProvider.get(), networkTokenResponseHandlerProvider.get()));
      // Not wrapped in DoubleCheck, so each get() goes through HttpClientBuilderFactory again. The
      // interceptor and socket factory providers it receives are DoubleCheck, so those parts are
      // shared by every builder it returns.
      builderProvider2 = app.di2.HttpClientBuilderFactory.create(httpClientFactory, userAgentInterceptorProvider, transactionSourceInterceptorProvider, snClientTypeInterceptorProvider, dateFormatInterceptorProvider, socketFactoryProvider, listProvider, networkTokenInterceptorProvider);
      subdomainApiProvider = DoubleCheck.provider(app.di2.ServiceFactory.create(appModule2, builderProvider, builderProvider2));
      subdomainLookupRestClientProvider = DoubleCheck.provider((Provider<app.rest.tracking.SubdomainLookupRestClient>) () -> new app.rest.tracking.SubdomainLookupRestClient(subdomainApiProvider.get()));
      analyticsTrackerProvider = DoubleCheck.provider(app.di2.ConfigFactory.create(appModule2, sdkManagerProvider));
      fileStoreProvider = storage::getFileStore;
      firebaseAnalyticsProvider = InstanceFactory.create(firebaseAnalytics);
      booleanProvider = DoubleCheck.provider(app.di2.FlagFactory.create(appModule2));
      queryRunnerProvider = storage::getRepository;
      sessionTrackerProvider = DoubleCheck.provider((Provider<app.session.SessionTracker>) app.session.SessionTracker::new);
      nowChatVisibilityProvider = DoubleCheck.provider((Provider<app.data2.NowChatVisibility>) () -> app.data2.SessionModelFactory.create());
      lazyProvider2 = () -> DoubleCheck.lazy(nowChatVisibilityProvider);
      keyStoreManagerProvider = storage::getCryptoStore;
      stringProvideDeviceIdProvider = DoubleCheck.provider(app.di2.ProvideDeviceIdFactory.create(appModule2, contextProvider));
      crashReportingLoggerProvider = InstanceFactory.create(serverSettings);
      // UserRepository is built from the storage preferences and the builder's
      // CrashReportingLogger, and is shared by both graph levels.
      userRepositoryProvider = DoubleCheck.provider(com.zennetec.sdk.properties.UserRepositoryFactory.create(preferencesProviderProvider, crashReportingLoggerProvider));
      // The pre-auth API combines the shared Retrofit builder, Gson and context with the OkHttp
      // builder provider.
      preAuthApiProvider = DoubleCheck.provider(app.di2.ProvideApiServiceFactory.create(appModule2, builderProvider, gsonProvider, contextProvider, builderProvider2));
      // The analytics tracker is passed as a Lazy, so the client does not build it at
      // construction. AppSession, however, is resolved right away.
      verifyInstanceRestClientProvider = DoubleCheck.provider((Provider<app.rest.tracking.VerifyInstanceRestClient>) () -> new app.rest.tracking.VerifyInstanceRestClient(preAuthApiProvider.get(), appSessionProvider.get(), DoubleCheck.lazy(analyticsTrackerProvider)));
      // Uses the WebView CookieManager singleton, which differs from the java.net.CookieManager of
      // cookieManagerProvider. The last argument is a lambda that calls getInstanceUrl() each time
      // it runs, so the handler sees the current instance URL rather than a value fixed when it
      // was built.
      webViewClientNetworkTokenHandlerProvider = DoubleCheck.provider((Provider<torvivex.domain.WebViewClientNetworkTokenHandler>) () -> new torvivex.domain.WebViewClientNetworkTokenHandler(android.webkit.CookieManager.getInstance(), appSessionProvider.get(), networkTokenResponseHandlerProvider.get(), () -> sdkManagerProvider.get().getInstanceUrl()));
      lazyProvider3 = () -> DoubleCheck.lazy(webViewClientNetworkTokenHandlerProvider);
      // The lambda reads clockProvider, which is assigned later in this method. This works because
      // the lambda body only runs on get(), after initialize() has finished. A get() on this
      // provider from inside initialize(), before clockProvider is set, would hit a null field.
      // AgentSchedulePreferences is created inline and not shared.
      scheduleManagerProvider = DoubleCheck.provider((Provider<app.schedule.ScheduleManager>) () -> new app.schedule.ScheduleManager(new app.schedule.AgentSchedulePreferences(gsonProvider.get(), preferencesProviderProvider.get()), clockProvider.get()));
      deliveryModeProvider = DoubleCheck.provider(app.di2.DeliveryModeFactory.create(appModule));
      resourcesProvider = DoubleCheck.provider(app.di2.ResourcesFactory.create(appModule2, contextProvider));
      geolocationSettingsProvider = DoubleCheck.provider((Provider<app.device.GeolocationSettings>) () -> new app.device.GeolocationSettings());
      analyticsPrefsProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsPrefsFactory.create(preferencesProviderProvider));
      // Account chain: encrypted room factory, then AccountManagerDatabase, then AccountStore,
      // then AccountManagerWrapper. Each step is cached, so there is one database for the graph.
      accountManagerDatabaseProvider = DoubleCheck.provider(app.di2.ProvideAccountManagerDatabaseFactory.create(appModule2, encryptedRoomFactoryProvider));
      accountStoreProvider = DoubleCheck.provider(app.di2.ProvideAccountStoreFactory.create(appModule2, accountManagerDatabaseProvider));
      accountManagerWrapperProvider = DoubleCheck.provider(app.di2.TemplateFactory.create(appModule2, accountStoreProvider));
      appConfigManagerProvider = InstanceFactory.create(secureStore);
      // The AppAuth connection builder is made from an OkHttp builder taken from builderProvider2.
      // AuthorizationService then combines it with the context and the builder's AppConfigManager.
      connectionBuilderProvider = DoubleCheck.provider(app.di2.AuthStateFactory.create(appModule2, builderProvider2));
      authorizationServiceProvider = DoubleCheck.provider(app.di2.AppAuthServiceFactory.create(authorizationServiceFactory, contextProvider, appConfigManagerProvider, connectionBuilderProvider));
      // Assigned after ScheduleManager's lambda refers to it; the order is allowed because that
      // lambda reads the field lazily.
      clockProvider = DoubleCheck.provider((Provider<app.util.Clock>) app.util.Clock::new);
      connectableProvider = DoubleCheck.provider(app.di2.PreferencesFactory.create(appModule2, contextProvider));
      configHolderProvider = DoubleCheck.provider((Provider<app.account.ConfigHolder>) app.account.ConfigHolder::new);
      forbiddenResponseInterceptorProvider = DoubleCheck.provider(app.rest.tracking.ForbiddenInterceptorFactory.create(gsonProvider));
      metricRecorderProvider = DoubleCheck.provider(app.di2.ProvideComponentFactory.create(appModule2, sdkManagerProvider));
      transactionTimingInterceptorProvider = DoubleCheck.provider((Provider<app.rest.tracking.TransactionTimingInterceptor>) () -> new app.rest.tracking.TransactionTimingInterceptor(metricRecorderProvider.get()));
      accountHelperProvider = DoubleCheck.provider((Provider<account.AccountHelper>) () -> new account.AccountHelper(configHolderProvider.get()));
      analyticsLoggerProvider = DoubleCheck.provider(app.util.AnalyticsLoggerFactory.create(firebaseAnalyticsProvider));
      cookieManagerProvider = DoubleCheck.provider(app.di2.CookieManagerFactory.create(appModule));
      jsonAssetLoaderProvider = DoubleCheck.provider(app.util.JsonAssetLoaderFactory.create(contextProvider, gsonProvider));
      deviceIdProviderProvider = DoubleCheck.provider((Provider<app.device.DeviceIdProvider>) () -> new app.device.DeviceIdProvider());
      // AppConfig receives the provider itself rather than a FileStore. It can therefore call
      // storage.getFileStore() at the time of use instead of holding one value fixed at
      // construction.
      appConfigProvider = DoubleCheck.provider((Provider<app.config.AppConfig>) () -> new app.config.AppConfig(fileStoreProvider));
      // scriptEvaluatorProvider is assigned further down. The lambda reads the field only on
      // get(), so the order inside initialize() does not matter as long as get() is not called
      // during initialize().
      documentUiRulesProcessorProvider = DoubleCheck.provider((Provider<app.rules.DocumentUiRulesProcessor>) () -> new app.rules.DocumentUiRulesProcessor(scriptEvaluatorProvider.get(), gsonProvider.get()));
      rulesListenerProvider = DoubleCheck.provider(app.di2.ProvideCallbackFactory.create(appModule, documentUiRulesProcessorProvider));
      analyticsPropertiesPreferencesProvider = DoubleCheck.provider(com.zennetec.sdk.properties.SettingsProviderFactory.create(preferencesProviderProvider));
      urlUtilsProvider = DoubleCheck.provider(app.util.UrlUtilsFactory.create(sdkConfigProvider));
      appseeConsentApiProvider = DoubleCheck.provider(app.di2.ProvideAuthServiceFactory.create(appModule2, builderProvider));
      appseeConsentStoreProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsStoreFactory.create(preferencesProviderProvider, gsonProvider));
      appseeFacadeProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.NoArgsFactory.create());
      hashUtilsProvider = DoubleCheck.provider((Provider<app.util.HashUtils>) app.util.HashUtils::new);
      // Not cached: every get() calls handlerComponent.handler().
      timedBackgroundHandlerProvider = handlerComponent::handler;
      customMapRestServiceProviderProvider = DoubleCheck.provider(app.rest.tracking.ServiceClientFactory.create(builderProvider, builderProvider2, analyticsTrackerProvider));
      dalroRixVenueApiProvider = DoubleCheck.provider(app.di2.RetrofitFactory.create(appModule, customMapRestServiceProviderProvider));
      mapDownloaderProvider = DoubleCheck.provider(app.data2.RepositoryFactory.create(dalroRixVenueApiProvider));
      // Neither the WebView provider nor its JS environment provider is cached. The DoubleCheck on
      // scriptEvaluatorProvider is what keeps one ScriptEvaluator, and with it the environment it
      // was built from, for the graph.
      webViewProvider = app.di2.ProvideWebViewFactory.create(appModule, contextProvider);
      webViewJsEnvironmentProvider = app.scripts.WebViewBridgeFactory.create(webViewProvider);
      scriptEvaluatorProvider = DoubleCheck.provider(app.scripts.ScriptStoreFactory.create(webViewJsEnvironmentProvider));
      alarmManagerProvider = DoubleCheck.provider(app.di2.ProvideAlarmManagerFactory.create(contextProvider));
      handlerProvider = DoubleCheck.provider(app.di2.HandlerFactory.create(appModule2));
      metadataRepositoryProvider = DoubleCheck.provider((Provider<metadata.MetadataRepository>) () -> new metadata.MetadataRepository(gsonProvider.get()));
      dataStoreProvider = DoubleCheck.provider((Provider<data.DataStore>) () -> new data.DataStore());
      mobileScriptApiProvider = DoubleCheck.provider(app.scripts.ScriptSerializerFactory.create(scriptEvaluatorProvider, gsonProvider));
      // Refers to offlineDatabaseProvider before that field is assigned on the next line. This is
      // allowed because the lambda reads the field only when get() runs, by which time the
      // database provider exists.
      offlineDaoProvider = DoubleCheck.provider((Provider<com.zennetec.sdk.offline.db.OfflineDao>) () -> appModule.provideOfflineDao(offlineDatabaseProvider.get()));
      offlineDatabaseProvider = DoubleCheck.provider(app.di2.OfflineDatabaseFactory.create(appModule, encryptedRoomFactoryProvider));
      // A new ActionEvaluator on every get(); the offline script executor takes the provider and
      // can therefore get fresh ones.
      actionEvaluatorProvider = upload.ActionEvaluator::new;
      offlineScriptExecutorProvider = DoubleCheck.provider(app.offline3.OfflineScriptExecutorFactory.create(scriptEvaluatorProvider, gsonProvider, actionEvaluatorProvider));
      offlineWriteBackActionsDatabaseProvider = DoubleCheck.provider(app.di2.WriteBackDatabaseFactory.create(appModule, encryptedRoomFactoryProvider));
      widgetDataSourceProvider = DoubleCheck.provider(app.di2.WriteBackActionsDaoFactory.create(appModule, offlineWriteBackActionsDatabaseProvider));
      writeBackActionRunnerProvider = DoubleCheck.provider(app.offline3.ActionSyncFactory.create(mobileScriptApiProvider, widgetDataSourceProvider, gsonProvider));
      offlineCachePrefsProvider = DoubleCheck.provider(app.offline3.OfflineCachePrefsFactory.create(preferencesProviderProvider));
      tempFileHelperProvider = DoubleCheck.provider((Provider<app.util.TempFileHelper>) app.util.TempFileHelper::new);
      subjectProvider = DoubleCheck.provider(app.di2.PropertiesSubjectFactory.create(appModule));
      offlineEntityRepositoryProvider = DoubleCheck.provider(app.offline3.OfflineCacheFactory.create(gsonProvider, fileStoreProvider));
      jsonEntityResolverProvider = app.offline3.SingletonFactory.getInstance();
      placeholderReplacerProvider = DoubleCheck.provider(app.offline3.PlaceholderReplacer_Factory.create(offlineDatabaseProvider, gsonProvider, jsonEntityResolverProvider, offlineEntityRepositoryProvider));
      jobSchedulerProvider = DoubleCheck.provider(app.di2.JobSchedulerFactory.create(contextProvider));
      refreshCacheSchedulerProvider = DoubleCheck.provider(app.offline3.JobSchedulerFactory.create(jobSchedulerProvider));
      syncStateManagerProvider = DoubleCheck.provider(app.offline3.OfflineDbFactory.create(preferencesProviderProvider));
      cachedTimesUpdaterProvider = DoubleCheck.provider(app.offline3.OfflineTaskFactory.create(offlineCachePrefsProvider));
      // Cached like the others, so the Date is taken once, on the first get(). The cache interval
      // scheduler and the cache expiry manager of every session then receive that same Date
      // object.
      dateProvider = DoubleCheck.provider(app.di2.DateFactory.create(appModule2));
      listProvider2 = DoubleCheck.provider(app.di2.IdListFactory.create(appModule));
      cacheIntervalSchedulerProvider = DoubleCheck.provider(app.offline3.OfflineCacheTaskFactory.create(offlineCachePrefsProvider, dateProvider, listProvider2));
      disposableContainerProvider = DoubleCheck.provider(app.offline3.EmptyStateFactory.create());
      documentResultMapperProvider = DoubleCheck.provider(app.scripts.ScriptLoaderFactory.create(mobileScriptApiProvider, gsonProvider));
      alComponentProvider = DoubleCheck.provider((Provider<app.environment.AlComponent>) () -> new app.environment.AlComponent());
      localeProviderProvider = DoubleCheck.provider((Provider<config.LocaleProvider>) () -> new config.LocaleProvider());
      // Not cached: every get() calls networkComponent.getRemoteDataSourceFactory().
      apiComponentProvider = networkComponent::getRemoteDataSourceFactory;
      // A new RootBeer on each get(); RootDetectionGuard is cached, so the guard gets only the one
      // it asks for when it is built.
      rootBeerProvider = () -> new com.scottyab.rootbeer.RootBeer(contextProvider.get());
      rootDetectionGuardProvider = DoubleCheck.provider(app.util.RootDetectionGuardFactory.create(rootBeerProvider, sdkManagerProvider, resourcesProvider, analyticsLoggerProvider));
      scriptDatabaseProvider = DoubleCheck.provider(app.di2.ScriptDatabaseFactory.create(appModule, encryptedRoomFactoryProvider));
      scriptDaoProvider = DoubleCheck.provider(app.di2.ScriptDaoFactory.create(appModule, scriptDatabaseProvider));
      assetReaderProvider = DoubleCheck.provider(app.util.AssetReaderFactory.create(contextProvider));
      localGlideJSDataBridgeProvider = DoubleCheck.provider(app.offline3.ServiceHandlerFactory.create(queryRunnerProvider));
      metadataJsBridgeProvider = DoubleCheck.provider((Provider<metadata.MetadataJsBridge>) () -> new metadata.MetadataJsBridge(metadataRepositoryProvider.get()));
      documentStoreBridgeProvider = DoubleCheck.provider(app.scripts.OfflineScriptCacheFactory.create(offlineDatabaseProvider));
      mobileClientScriptsDatabaseProvider = DoubleCheck.provider(app.di2.ProvideScriptsDatabaseFactory.create(appModule, encryptedRoomFactoryProvider));
      keyValStorageBridgeProvider = DoubleCheck.provider((Provider<storage.KeyValStorageBridge>) () -> new storage.KeyValStorageBridge(mobileClientScriptsDatabaseProvider.get()));
      mapProvider = DoubleCheck.provider(app.di2.HeaderMapFactory.create(appModule, sdkConfigProvider));
      collectionBlockStatusProvider = InstanceFactory.create(deviceInfo);
      mamAuthIntentDelegateProvider = InstanceFactory.create(authInterceptor);
      // One deserializer per graph, built around the shared Gson; provideDocumentDeserializer()
      // returns this same instance.
      fullDocumentNetworkModelJsonDeserializerProvider = DoubleCheck.provider((Provider<FullDocumentNetworkModelJsonDeserializer>) () -> new FullDocumentNetworkModelJsonDeserializer(gsonProvider.get()));
      connectivityManagerProvider = DoubleCheck.provider(app.di2.ConnectivityManagerFactory.create(appModule2, contextProvider));
      networkMonitorProvider = DoubleCheck.provider(app.util.NetworkMonitorFactory.create(connectivityManagerProvider));
      safeKeyGeneratorProvider = DoubleCheck.provider(app.di2.SettingsFactory.create(appModule2));
      // The disk cache factory is built from the storage FileStore and the SafeKeyGenerator, once
      // per graph.
      factoryProvider = DoubleCheck.provider(app.di2.SyncFactory.create(appModule2, fileStoreProvider, safeKeyGeneratorProvider));
      schedulerProvider = DoubleCheck.provider(app.di2.NoArgModuleFactory.create());
    }

    @Override
    public void injectSession(SdkManager instance) {
      // Fills the fields of an existing SdkManager in the order written. Each get() may build its
      // object and that object's dependencies on first use, so this call is where much of the SDK
      // graph is first created.
      app.data2.SettingsMembersInjector.injectPrimary(instance, encryptedRoomFactoryProvider.get());
      app.data2.SettingsMembersInjector.injectEntries(instance, listProvider.get());
      // The Lazy alone does not create AppSession. injectGuard below, however, builds
      // VerifyInstanceRestClient, whose constructor calls appSessionProvider.get(), so AppSession
      // exists once injectSession returns.
      app.data2.SettingsMembersInjector.injectLoader(instance, lazyProvider.get());
      app.data2.SettingsMembersInjector.injectHandler(instance, subdomainLookupRestClientProvider.get());
      // injectPublisher is left out: its value is the global listener (AppModule2.provideConfig), which
      // ServiceNowFactory sets only after configure returns; nothing reads the field it writes.
      app.data2.SettingsMembersInjector.injectRegistry(instance, fileStoreProvider.get());
      app.data2.SettingsMembersInjector.injectAnalytics(instance, firebaseAnalyticsProvider.get());
      app.data2.SettingsMembersInjector.injectGson(instance, gsonProvider.get());
      app.data2.SettingsMembersInjector.injectEnabled(instance, booleanProvider.get());
      app.data2.SettingsMembersInjector.injectSession(instance, queryRunnerProvider.get());
      app.data2.SettingsMembersInjector.injectRepository(instance, sessionTrackerProvider.get());
      app.data2.SettingsMembersInjector.injectListenerLoader(instance, lazyProvider2.get());
      app.data2.SettingsMembersInjector.injectOperator(instance, preferencesProviderProvider.get());
      app.data2.SettingsMembersInjector.injectFactory(instance, keyStoreManagerProvider.get());
      app.data2.SettingsMembersInjector.injectSocketFactory(instance, socketFactoryProvider.get());
      app.data2.SettingsMembersInjector.injectTag(instance, stringProvideDeviceIdProvider.get());
      app.data2.SettingsMembersInjector.injectSettings(instance, userRepositoryProvider.get());
      // Building VerifyInstanceRestClient resolves the pre-auth API, and with it the Retrofit and
      // OkHttp builder chain, as well as AppSession. Its analytics tracker stays behind a Lazy.
      app.data2.SettingsMembersInjector.injectGuard(instance, verifyInstanceRestClientProvider.get());
      app.data2.SettingsMembersInjector.injectSecondaryLoader(instance, lazyProvider3.get());
    }

    @Override
    public void injectListener(JsonConverter instance) {
      // A JsonConverter is given the graph's shared Gson and nothing else.
      app.model.JsonConverterInjector.injectGson(instance, gsonProvider.get());
    }

    /**
     * ParamFieldModel, Redirection and SuperVideoView have no injected fields.
     */
    @Override
    public void injectParamField(ParamFieldModel paramField) {
    }

    @Override
    public void injectRedirection(Redirection redirection) {
    }

    @Override
    public void injectVideoView(SuperVideoView videoView) {
    }

    @Override
    public FullDocumentNetworkModelJsonDeserializer provideDocumentDeserializer() {
      // Returns the same cached deserializer on every call.
      return fullDocumentNetworkModelJsonDeserializerProvider.get();
    }

    @Override
    public DiskCache.Factory provideHttpProvider() {
      // Returns the cached DiskCache.Factory, built from the file store and key generator the
      // first time anything asks for it.
      return factoryProvider.get();
    }

    @Override
    public OkHttpClient.Builder provideClientFactory() {
      // Goes through HttpClientBuilderFactory on every call, because builderProvider2 has no
      // DoubleCheck. Whether callers share a builder depends on that factory.
      return builderProvider2.get();
    }

    /** The app's HTTP client (its interceptors and socket factory) for the image loader. */
    @Override
    public IconComponents getIconComponents() {
      // The returned lambda asks builderProvider2 for a builder and calls build() each time it is
      // invoked. Each invocation therefore produces its own OkHttpClient with the shared
      // interceptors and socket factory.
      return () -> builderProvider2.get().build();
    }

    /** No module sets Glide options: Glide's defaults. */
    @Override
    public com.bumptech.glide.request.RequestOptions getGlideOptions() {
      // A new RequestOptions on every call, not a cached one.
      return new com.bumptech.glide.request.RequestOptions();
    }

    @Override
    public Gson provideGson() {
      // The one cached Gson that every Gson consumer of the graph shares.
      return gsonProvider.get();
    }

    @Override
    public NetworkMonitor provideAnalyticsTracker() {
      // The cached NetworkMonitor, built on a cached ConnectivityManager taken from the context.
      return networkMonitorProvider.get();
    }

    @Override
    public ApplicationComponent.Builder provideNavigator() {
      // Returns a new child builder on each call. Two session graphs built from it, even for the
      // same ClientSession, share the parent's singletons but keep separate per-session ones.
      return new ApplicationComponentBuilder(this);
    }
  }

  /**
   * Holds a single value, the ClientSession; the parent is fixed when provideNavigator() creates
   * the builder.
   */
  private static final class ApplicationComponentBuilder implements ApplicationComponent.Builder {
    private final AppComponentImpl parent;

    private ClientSession clientSession;

    private ApplicationComponentBuilder(AppComponentImpl parent) {
      this.parent = parent;
    }

    @Override
    public ApplicationComponentBuilder clientSession(ClientSession clientSession) {
      // A null session throws a NullPointerException here; calling the setter again replaces the
      // earlier session.
      this.clientSession = Preconditions.checkNotNull(clientSession);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // If clientSession was never set, throws an IllegalStateException naming ClientSession
      // before any session provider exists.
      Preconditions.checkBuilderRequirement(clientSession, ClientSession.class);
      return new ApplicationComponentImpl(parent, clientSession);
    }
  }

  /**
   * The graph of one ClientSession: what depends on the session is made here, the rest comes from
   * the SDK graph.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * The child keeps a reference to the parent, not copies of its providers.
     * parent.xProvider.get() therefore returns the SDK-wide singleton, which is the same for every
     * session.
     */
    private final AppComponentImpl parent;

    private final ClientSession clientSession;

    /**
     * Provider fields of the session graph, assigned once in initialize(). The DoubleCheck ones
     * give one object per session.
     */
    private Provider<app.di2.ApplicationComponent> applicationComponentProvider;
    private Provider<com.zennetec.sdk.analytics.AnalyticsEventTracker> analyticsEventTrackerProvider;
    private Provider<app.data2.ClientSession> clientSessionProvider;
    private Provider<java.lang.String> stringProvider;
    private Provider<app.account.AuthEndpointProvider> authEndpointProviderProvider;
    private Provider<android.net.Uri> uriTokenUriProvider;
    private Provider<android.net.Uri> uriProvider;
    private Provider<net.openid.appauth.AuthorizationServiceConfiguration> authorizationServiceConfigurationOpenIdDiscoveryProvider;
    private Provider<net.openid.appauth.AuthorizationServiceConfiguration> authorizationServiceConfigurationOpenIdConfigurationProvider;
    private Provider<net.openid.appauth.AuthorizationServiceConfiguration> authorizationServiceConfigurationProvider;
    private Provider<app.rest.tracking.LogoutApi> logoutApiProvider;
    private Provider<com.zennetec.sdk.auth.AuthenticationManager> authenticationManagerProvider;
    private Provider<com.zennetec.sdk.auth.AuthorizationInterceptor> authorizationInterceptorProvider;
    private Provider<app.account.SessionContextInterceptor> sessionContextInterceptorProvider;
    private Provider<app.account.ReauthInterceptor> reauthInterceptorProvider;
    private Provider<app.rest.tracking.OfflineInterceptor> offlineInterceptorProvider;
    private Provider<com.zennetec.sdk.auth.TokenAuthenticator> tokenAuthenticatorProvider;
    private Provider<okhttp3.CookieJar> cookieJarProvider;
    private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
    private Provider<app.rest.tracking.RetrofitProvider> retrofitProviderProvider;
    private Provider<app.rest.tracking.SuperGlideApi> superGlideApiProvider;
    private Provider<app.util.UploadManager> uploadManagerProvider;
    private Provider<app.rest.tracking.GeolocationUploadHelper> geolocationUploadHelperProvider;
    private Provider<app.data2.ReleaseFamily> releaseFamilyProvider;
    private Provider<app.rest.tracking.ApiVersion> apiVersionProvider;
    private Provider<app.data2.RestClient> restClientProvider;
    private Provider<com.zennetec.sdk.analytics.SearchAnalyticsTracker> searchAnalyticsTrackerProvider;
    private Provider<com.zennetec.sdk.analytics.AppseeAnalyticsConfig> appseeAnalyticsConfigProvider;
    private Provider<com.zennetec.sdk.analytics.AnalyticsRepository> analyticsRepositoryProvider;
    private Provider<com.zennetec.sdk.analytics.ConsentManager> consentManagerProvider;
    private Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsTrackerProvider2;
    // The impersonation objects are the instance's: the manager asks the instance's RestClient.
    private Provider<app.impersonation.session.ImpersonationManager> impersonationManagerProvider;
    private Provider<app.offline3.AttachmentDownloader> attachmentDownloaderProvider;
    private Provider<app.impersonation.ImpersonationTimeoutAlarm> impersonationTimeoutAlarmProvider;
    private Provider<app.impersonation.ImpersonationRefresher> impersonationRefresherProvider;
    private Provider<com.zennetec.sdk.analytics.EventTracker> eventTrackerProvider;
    private Provider<app.data2.DocumentDataAdapter> documentDataAdapterProvider;
    private Provider<app.notification2.NotificationSettingsRepository> notificationSettingsRepositoryProvider;
    private Provider<com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager> pendingOfflineAttachmentSyncManagerProvider;
    private Provider<app.offline3.TemplateUpdaterSelector> templateUpdaterSelectorProvider;
    private Provider<app.scripts.SharedScriptLoader> sharedScriptLoaderProvider;
    private Provider<app.offline3.OfflineDocumentRepository> offlineDocumentRepositoryProvider;
    private Provider<com.zennetec.sdk.properties.DurationLabels> durationLabelsProvider;
    private Provider<app.offline3.OfflineUserPrefs> offlineUserPrefsProvider;
    private Provider<app.offline3.SyncJobScheduler> syncJobSchedulerProvider;
    private Provider<app.offline.LocalGlideDbInitializer> localGlideDbInitializerProvider;
    private Provider<app.offline3.OfflinePayloadProcessor> offlinePayloadProcessorProvider;
    private Provider<app.offline3.OfflineRepository> offlineRepositoryProvider2;
    private Provider<app.offline3.AttachmentSyncService> attachmentSyncServiceProvider;
    private Provider<app.offline3.WriteBackActionProcessor> writeBackActionProcessorProvider;
    private Provider<app.offline3.OfflineWriteBackManager> offlineWriteBackManagerProvider;
    private Provider<com.zennetec.sdk.offline.OutboxManager> outboxManagerProvider;
    private Provider<app.offline3.CacheExpiryManager> cacheExpiryManagerProvider;
    private Provider<app.offline3.OfflineReferenceListFactory> offlineReferenceListFactoryProvider;
    private Provider<app.offline3.DownloadStatusRepository> downloadStatusRepositoryProvider;
    private Provider<app.rest.tracking.PushDeactivationApi> pushDeactivationApiProvider;
    private Provider<app.notification2.PushRegistrationRepository> pushRegistrationRepositoryProvider;
    private Provider<app.di.network.CommonPushService> commonPushServiceProvider;
    private Provider<app.notification2.PushRegistrationManager> pushRegistrationManagerProvider;
    private Provider<app.scripts.ScriptEnvironmentManager> scriptEnvironmentManagerProvider;
    private Provider<app.scripts.ScriptSyncManager> scriptSyncManagerProvider;
    private Provider<app.data2.VirtualAgentManager> virtualAgentManagerProvider;
    private Provider<com.zennetec.sdk.analytics.BufferedEventSink> bufferedEventSinkProvider;

    /**
     * The session must be stored before initialize(), because
     * InstanceFactory.create(clientSession) reads it and would throw on null.
     */
    private ApplicationComponentImpl(AppComponentImpl parent, ClientSession clientSession) {
      this.parent = parent;
      this.clientSession = clientSession;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Created empty before anything that depends on them. Providers wired before setDelegate
      // keep a reference to the DelegateFactory, and a get() on it before its delegate is set
      // throws an IllegalStateException. Two cycles are closed this way: the analytics tracker
      // with the consent manager, and the outbox manager with the write-back manager chain.
      analyticsTrackerProvider2 = new DelegateFactory<>();
      outboxManagerProvider = new DelegateFactory<>();
      // The component hands itself to AnalyticsFactory as an instance provider. This is possible
      // during construction because nothing calls get() until initialize() has finished.
      applicationComponentProvider = InstanceFactory.create(this);
      analyticsEventTrackerProvider = DoubleCheck.provider(app.di2.AnalyticsFactory.create(parent.appModule, applicationComponentProvider, parent.deliveryModeProvider));
      clientSessionProvider = InstanceFactory.create(clientSession);
      stringProvider = DoubleCheck.provider(app.di2.ProvideUserAgentFactory.create(parent.appModule, clientSessionProvider, parent.resourcesProvider));
      // Builds the session's auth endpoints from the session's string, the ClientSession and the
      // parent's AppSession. Every session therefore reads the same AppSession.
      authEndpointProviderProvider = DoubleCheck.provider(app.account.SessionProviderFactory.create(stringProvider, clientSessionProvider, parent.appSessionProvider));
      // The token URI and the second URI both come from the same endpoint provider. The three
      // AuthorizationServiceConfiguration bindings that follow are each built from these two URIs.
      uriTokenUriProvider = DoubleCheck.provider((Provider<android.net.Uri>) () -> parent.appModule.provideTokenUri(authEndpointProviderProvider.get()));
      uriProvider = DoubleCheck.provider(app.di2.UriFactory.create(parent.appModule, authEndpointProviderProvider));
      authorizationServiceConfigurationOpenIdDiscoveryProvider = DoubleCheck.provider(app.di2.OpenIdDiscoveryFactory.create(parent.appModule, uriTokenUriProvider, uriProvider));
      authorizationServiceConfigurationOpenIdConfigurationProvider = DoubleCheck.provider(app.di2.OpenIdConfigurationFactory.create(parent.appModule, uriTokenUriProvider, uriProvider));
      authorizationServiceConfigurationProvider = DoubleCheck.provider(app.di2.OpenIdServiceFactory.create(parent.appModule, uriTokenUriProvider, uriProvider));
      logoutApiProvider = DoubleCheck.provider(app.di2.ReportFactory.create(parent.appModule, parent.builderProvider, parent.contextProvider, parent.builderProvider2, clientSessionProvider));
      // One AuthenticationManager per session. The OpenID discovery and configuration bindings and
      // the parent's AuthorizationService are passed as providers, so they are built only when the
      // manager asks for them. The third configuration, the logout API and the others are resolved
      // at construction.
      authenticationManagerProvider = DoubleCheck.provider((Provider<com.zennetec.sdk.auth.AuthenticationManager>) () -> new com.zennetec.sdk.auth.AuthenticationManager(parent.sdkManagerProvider.get(), clientSessionProvider.get(), parent.accountManagerWrapperProvider.get(), parent.authorizationServiceProvider, parent.sdkConfigProvider.get(), parent.userRepositoryProvider.get(), authorizationServiceConfigurationOpenIdDiscoveryProvider, authorizationServiceConfigurationOpenIdConfigurationProvider, authorizationServiceConfigurationProvider.get(), parent.appConfigManagerProvider.get(), parent.clockProvider.get(), logoutApiProvider.get(), parent.connectableProvider.get(), parent.crashReportingLoggerProvider.get()));
      // The authorization, session context and re-auth interceptors and the token authenticator
      // all take authenticationManagerProvider. They therefore share the session's one
      // AuthenticationManager.
      authorizationInterceptorProvider = DoubleCheck.provider(com.zennetec.sdk.auth.AuthorizationInterceptor_Factory.create(authenticationManagerProvider));
      sessionContextInterceptorProvider = DoubleCheck.provider(app.account.SessionInterceptorFactory.create(authenticationManagerProvider));
      reauthInterceptorProvider = DoubleCheck.provider(app.account.AuthStateFactory.create(authenticationManagerProvider, parent.configHolderProvider, parent.booleanProvider));
      offlineInterceptorProvider = DoubleCheck.provider(app.rest.tracking.OfflineInterceptorFactory.create(clientSessionProvider));
      tokenAuthenticatorProvider = DoubleCheck.provider(com.zennetec.sdk.auth.TokenAuthenticator_Factory.create(authenticationManagerProvider, parent.sdkManagerProvider, stringProvider, parent.accountHelperProvider, parent.analyticsLoggerProvider, parent.crashReportingLoggerProvider));
      cookieJarProvider = DoubleCheck.provider(app.di2.CookieJarFactory.create(parent.appModule, parent.cookieManagerProvider, clientSessionProvider));
      // The session OkHttpClient starts from a builder taken from parent.builderProvider2 and adds
      // the session's interceptors, its authenticator and its cookie jar. The forbidden response
      // and transaction timing interceptors come from the parent and are shared across sessions.
      okHttpClientProvider = DoubleCheck.provider(app.di2.ProvideRestClientFactory.create(parent.appModule, parent.builderProvider2, authorizationInterceptorProvider, sessionContextInterceptorProvider, reauthInterceptorProvider, offlineInterceptorProvider, parent.forbiddenResponseInterceptorProvider, parent.transactionTimingInterceptorProvider, tokenAuthenticatorProvider, parent.socketFactoryProvider, cookieJarProvider));
      // Retrofit for the session is built on the session's OkHttpClient, so its calls pass through
      // the session's auth interceptors.
      retrofitProviderProvider = DoubleCheck.provider(app.rest.tracking.RetrofitProviderFactory.create(clientSessionProvider, parent.gsonProvider, okHttpClientProvider, parent.jsonAssetLoaderProvider, parent.analyticsTrackerProvider));
      superGlideApiProvider = DoubleCheck.provider(app.di2.RecordSaverFactory.create(parent.appModule, retrofitProviderProvider));
      uploadManagerProvider = DoubleCheck.provider(app.util.UploadManagerFactory.create(parent.contextProvider, okHttpClientProvider));
      geolocationUploadHelperProvider = DoubleCheck.provider(app.rest.tracking.GeolocationUploadHelperFactory.create(parent.deviceIdProviderProvider, superGlideApiProvider, parent.contextProvider));
      // ReleaseFamily is derived from the ClientSession. ApiVersion is built from it and the
      // session, and many offline and script providers below use it.
      releaseFamilyProvider = DoubleCheck.provider(app.di2.ClientConfigFactory.create(parent.appModule, clientSessionProvider));
      apiVersionProvider = DoubleCheck.provider(app.di2.ProvideRepositoryFactory.create(parent.appModule, releaseFamilyProvider, clientSessionProvider));
      // The inline RestCallback provider is not cached, so each get() calls provideRequestBuilder
      // again. Its lambda reads documentDataAdapterProvider, which is assigned further down; this
      // works only because get() happens after initialize().
      restClientProvider = DoubleCheck.provider(app.data2.ServiceFactory.create(superGlideApiProvider, parent.resourcesProvider, uploadManagerProvider, parent.sdkConfigProvider, geolocationUploadHelperProvider, parent.appConfigProvider, parent.rulesListenerProvider, (Provider<app.data2.RestClient.RestCallback>) () -> app.di2.RequestBuilderFactory.provideRequestBuilder(parent.appModule, documentDataAdapterProvider.get()), parent.fileStoreProvider, parent.crashReportingLoggerProvider, apiVersionProvider));
      searchAnalyticsTrackerProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.SearchAnalyticsTrackerFactory.create(restClientProvider));
      attachmentDownloaderProvider = DoubleCheck.provider((Provider<app.offline3.AttachmentDownloader>) () -> parent.appModule.provideOfflineSync(parent.offlineDaoProvider.get(), restClientProvider.get(), parent.tempFileHelperProvider.get(), parent.fileStoreProvider.get(), clientSessionProvider.get(), parent.disposableContainerProvider.get()));
      // The manager and its timeout alarm need each other. The lambda reads
      // impersonationTimeoutAlarmProvider, assigned on the next line, only when get() runs.
      // ImpersonationAnalytics sits behind a Lazy, so analyticsTrackerProvider2 is read only after
      // its delegate has been set.
      impersonationManagerProvider = DoubleCheck.provider((Provider<app.impersonation.session.ImpersonationManager>) () -> new app.impersonation.session.ImpersonationManager(restClientProvider.get(), parent.booleanProvider.get(), impersonationTimeoutAlarmProvider.get(), DoubleCheck.lazy((Provider<app.impersonation.session.ImpersonationAnalytics>) () -> new app.impersonation.session.ImpersonationAnalytics(analyticsTrackerProvider2.get(), com.zennetec.sdk.analytics.AnalyticsSessionFactory.newInstance(parent.clockProvider.get())))));
      // The alarm gets the DoubleCheck manager provider rather than a manager, so building one of
      // the two does not require the other to exist first.
      impersonationTimeoutAlarmProvider = DoubleCheck.provider(app.impersonation.AlarmSchedulerFactory.create(parent.alarmManagerProvider, impersonationManagerProvider, parent.clockProvider));
      impersonationRefresherProvider = DoubleCheck.provider(app.impersonation.CacheSessionFactory.create(parent.timedBackgroundHandlerProvider, impersonationTimeoutAlarmProvider, impersonationManagerProvider));
      appseeAnalyticsConfigProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsConfigFactory.create(parent.analyticsPropertiesPreferencesProvider, clientSessionProvider, parent.resourcesProvider, parent.urlUtilsProvider, parent.contextProvider, parent.sdkConfigProvider));
      analyticsRepositoryProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsRepositoryFactory.create(parent.appseeConsentApiProvider, superGlideApiProvider, appseeAnalyticsConfigProvider, parent.appseeConsentStoreProvider, parent.userRepositoryProvider, clientSessionProvider, parent.clockProvider));
      // The consent manager receives analyticsTrackerProvider2 while it is still an empty
      // DelegateFactory. This is allowed because the AnalyticsTracker is not resolved until after
      // setDelegate below.
      consentManagerProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsManagerFactory.create(appseeAnalyticsConfigProvider, analyticsTrackerProvider2, analyticsRepositoryProvider, parent.appseeConsentStoreProvider, clientSessionProvider));
      // Closes the tracker cycle. From here on, analyticsTrackerProvider2.get() returns the single
      // cached AnalyticsTracker of this session. A second setDelegate on the same DelegateFactory
      // would throw.
      DelegateFactory.setDelegate(analyticsTrackerProvider2, DoubleCheck.provider(com.zennetec.sdk.analytics.AnalyticsTracker_Factory.create(appseeAnalyticsConfigProvider, analyticsRepositoryProvider, parent.appseeFacadeProvider, parent.appseeConsentStoreProvider, consentManagerProvider, parent.userRepositoryProvider, parent.sdkManagerProvider, parent.urlUtilsProvider, parent.analyticsPropertiesPreferencesProvider, parent.hashUtilsProvider)));
      // EventTracker gathers the session's analytics event tracker, search tracker,
      // AuthenticationManager and AnalyticsTracker together with parent singletons such as
      // UserRepository and GeolocationSettings.
      eventTrackerProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.EventTrackerFactory.create(analyticsEventTrackerProvider, parent.resourcesProvider, parent.userRepositoryProvider, parent.geolocationSettingsProvider, parent.analyticsPrefsProvider, clientSessionProvider, searchAnalyticsTrackerProvider, authenticationManagerProvider, analyticsTrackerProvider2));
      documentDataAdapterProvider = DoubleCheck.provider(app.data2.ServiceComponentFactory.create(parent.scriptEvaluatorProvider, parent.gsonProvider, apiVersionProvider, parent.analyticsTrackerProvider));
      notificationSettingsRepositoryProvider = DoubleCheck.provider(app.notification2.NotificationSettingsRepositoryFactory.create(superGlideApiProvider));
      pendingOfflineAttachmentSyncManagerProvider = DoubleCheck.provider(app.offline3.PendingOfflineAttachmentSyncManagerFactory.create(parent.offlineDatabaseProvider, restClientProvider, attachmentDownloaderProvider, parent.fileStoreProvider, parent.sdkManagerProvider));
      templateUpdaterSelectorProvider = DoubleCheck.provider(app.offline3.ActionHandlerFactory.create(apiVersionProvider, parent.offlineScriptExecutorProvider, parent.writeBackActionRunnerProvider));
      sharedScriptLoaderProvider = DoubleCheck.provider(app.scripts.ScriptRepositoryFactory.create(parent.tempFileHelperProvider, restClientProvider, parent.fileStoreProvider));
      offlineDocumentRepositoryProvider = DoubleCheck.provider(app.offline3.OfflineDocumentRepositoryFactory.create(parent.offlineDaoProvider, sharedScriptLoaderProvider));
      durationLabelsProvider = DoubleCheck.provider(com.zennetec.sdk.properties.GeolocationSettingsFactory.create(parent.preferencesProviderProvider, parent.subjectProvider, restClientProvider));
      offlineUserPrefsProvider = DoubleCheck.provider(app.offline3.OfflineRequestFactory.create(parent.preferencesProviderProvider, parent.userRepositoryProvider, durationLabelsProvider));
      syncJobSchedulerProvider = DoubleCheck.provider((Provider<app.offline3.SyncJobScheduler>) () -> new app.offline3.SyncJobScheduler(parent.contextProvider.get(), parent.jobSchedulerProvider.get(), durationLabelsProvider.get()));
      localGlideDbInitializerProvider = DoubleCheck.provider((Provider<app.offline.LocalGlideDbInitializer>) () -> new app.offline.LocalGlideDbInitializer(parent.mobileScriptApiProvider.get(), parent.queryRunnerProvider.get(), clientSessionProvider.get()));
      offlinePayloadProcessorProvider = DoubleCheck.provider(app.offline3.OfflineDataFactory.create(parent.sdkManagerProvider, parent.offlineDatabaseProvider, parent.gsonProvider, offlineDocumentRepositoryProvider, attachmentDownloaderProvider, parent.syncStateManagerProvider, parent.offlineCachePrefsProvider, parent.offlineEntityRepositoryProvider, parent.placeholderReplacerProvider, parent.cachedTimesUpdaterProvider, parent.cacheIntervalSchedulerProvider, parent.disposableContainerProvider, localGlideDbInitializerProvider, parent.metadataRepositoryProvider));
      offlineRepositoryProvider2 = DoubleCheck.provider(app.offline3.OfflineSessionFactory.create(restClientProvider, parent.offlineDatabaseProvider, parent.offlineCachePrefsProvider, parent.gsonProvider, attachmentDownloaderProvider, offlineDocumentRepositoryProvider, parent.scriptEvaluatorProvider, parent.contextProvider, parent.sdkManagerProvider, offlineUserPrefsProvider, parent.scheduleManagerProvider, parent.clockProvider, parent.offlineEntityRepositoryProvider, parent.placeholderReplacerProvider, parent.refreshCacheSchedulerProvider, durationLabelsProvider, analyticsTrackerProvider2, parent.documentUiRulesProcessorProvider, syncJobSchedulerProvider, parent.syncStateManagerProvider, offlinePayloadProcessorProvider, parent.cachedTimesUpdaterProvider, parent.disposableContainerProvider, documentDataAdapterProvider, apiVersionProvider, parent.documentResultMapperProvider, parent.appConfigProvider, parent.alComponentProvider));
      attachmentSyncServiceProvider = DoubleCheck.provider(app.offline3.AttachmentSyncServiceFactory.create(parent.offlineDaoProvider, attachmentDownloaderProvider, pendingOfflineAttachmentSyncManagerProvider, parent.resourcesProvider, templateUpdaterSelectorProvider, offlineRepositoryProvider2, apiVersionProvider));
      // The write-back processor takes outboxManagerProvider before its delegate exists. That
      // closes the cycle: outbox, then write-back manager, then processor, then outbox.
      writeBackActionProcessorProvider = DoubleCheck.provider(app.offline3.WriteBackActionProcessorFactory.create(parent.offlineWriteBackActionsDatabaseProvider, restClientProvider, parent.fileStoreProvider, parent.gsonProvider, outboxManagerProvider, parent.sdkManagerProvider));
      offlineWriteBackManagerProvider = DoubleCheck.provider(app.offline3.OfflineWriteBackManagerFactory.create(offlineRepositoryProvider2, parent.offlineScriptExecutorProvider, parent.writeBackActionRunnerProvider, parent.widgetDataSourceProvider, parent.appConfigProvider, writeBackActionProcessorProvider, parent.resourcesProvider, parent.gsonProvider, parent.mobileScriptApiProvider, apiVersionProvider));
      // Sets the outbox delegate only after the write-back manager and attachment sync service
      // providers exist. The outbox is cached, so every holder of outboxManagerProvider gets the
      // same OutboxManager.
      DelegateFactory.setDelegate(outboxManagerProvider, DoubleCheck.provider(app.offline3.OfflineStoreFactory.create(offlineWriteBackManagerProvider, attachmentSyncServiceProvider)));
      cacheExpiryManagerProvider = DoubleCheck.provider(app.offline3.CacheExpiryManagerFactory.create(parent.offlineCachePrefsProvider, offlineRepositoryProvider2, outboxManagerProvider, parent.dateProvider, parent.cacheIntervalSchedulerProvider));
      offlineReferenceListFactoryProvider = DoubleCheck.provider(app.offline3.OfflineSyncFactory.create(parent.mobileScriptApiProvider, documentDataAdapterProvider));
      downloadStatusRepositoryProvider = DoubleCheck.provider(app.offline3.ReaderFactory.create(restClientProvider));
      pushDeactivationApiProvider = DoubleCheck.provider(app.di2.ClientFactory.create(parent.appModule, parent.contextProvider, parent.builderProvider2, clientSessionProvider));
      // Push chain: the registration repository uses the session API, the release family and the
      // deactivation API. The push service adds the parent's API component, and the registration
      // manager adds the AuthenticationManager and the IO dispatcher.
      pushRegistrationRepositoryProvider = DoubleCheck.provider(app.notification2.NotificationSyncerFactory.create(superGlideApiProvider, releaseFamilyProvider, pushDeactivationApiProvider));
      commonPushServiceProvider = DoubleCheck.provider(app.di2.ExecutorFactory.create(parent.appModule, parent.apiComponentProvider, pushRegistrationRepositoryProvider));
      pushRegistrationManagerProvider = DoubleCheck.provider(app.notification2.NotificationRepositoryFactory.create(parent.analyticsTrackerProvider, commonPushServiceProvider, authenticationManagerProvider, parent.coroutineDispatcherProvider));
      scriptEnvironmentManagerProvider = DoubleCheck.provider(app.scripts.ScriptEvaluatorFactory.create(parent.scriptDaoProvider, sharedScriptLoaderProvider, parent.assetReaderProvider, parent.hashUtilsProvider));
      scriptSyncManagerProvider = DoubleCheck.provider(app.scripts.CalculationEngineFactory.create(parent.scriptEvaluatorProvider, scriptEnvironmentManagerProvider, parent.localGlideJSDataBridgeProvider, parent.metadataJsBridgeProvider, parent.documentStoreBridgeProvider, parent.keyValStorageBridgeProvider, parent.mobileScriptApiProvider));
      // The virtual agent manager mixes session objects (session, AuthenticationManager,
      // AnalyticsTracker) with parent singletons, including AppSession and the WebView token
      // handler.
      virtualAgentManagerProvider = DoubleCheck.provider(app.data2.VirtualAgentManager_Factory.create(clientSessionProvider, parent.contextProvider, authenticationManagerProvider, parent.sdkManagerProvider, analyticsTrackerProvider2, parent.transactionSourceHelperProvider, parent.analyticsTrackerProvider, parent.cookieManagerProvider, parent.nowChatVisibilityProvider, parent.collectionBlockStatusProvider, parent.appSessionProvider, parent.webViewClientNetworkTokenHandlerProvider));
      // The BufferedEventSink sends through the session's RestClient and uses the parent's
      // scheduler and background handler; analyticsTracker() returns this cached instance.
      bufferedEventSinkProvider = DoubleCheck.provider(com.zennetec.sdk.analytics.BufferedEventSinkFactory.create(restClientProvider, parent.userRepositoryProvider, authenticationManagerProvider, clientSessionProvider, parent.contextProvider, parent.schedulerProvider, parent.timedBackgroundHandlerProvider));
    }

    @Override
    public void inject(ImageUrlResolver instance) {
      // Assigns the fields directly rather than through a members injector, so ImageUrlResolver
      // must keep these two fields visible from this class.
      instance.authenticationManager = authenticationManagerProvider.get();
      instance.fileVault = parent.fileStoreProvider.get();
    }

    @Override
    public void inject(ClientSession instance) {
      // Fills an existing ClientSession in the order written. Most calls resolve session
      // singletons, so injecting a session builds most of its graph: RestClient, the offline
      // chain, push and scripts.
      app.data2.ClientMembersInjector.injectClock(instance, parent.scheduleManagerProvider.get());
      app.data2.ClientMembersInjector.injectAnalyticsTracker(instance, analyticsEventTrackerProvider.get());
      app.data2.ClientMembersInjector.injectAnalyticsReporter(instance, eventTrackerProvider.get());
      app.data2.ClientMembersInjector.injectPerformanceMonitor(instance, analyticsTrackerProvider2.get());
      app.data2.ClientMembersInjector.injectEventLogger(instance, appseeAnalyticsConfigProvider.get());
      app.data2.ClientMembersInjector.injectReporter(instance, attachmentDownloaderProvider.get());
      app.data2.ClientMembersInjector.injectAuthenticator(instance, authenticationManagerProvider.get());
      app.data2.ClientMembersInjector.injectScheduler(instance, parent.timedBackgroundHandlerProvider.get());
      app.data2.ClientMembersInjector.injectCookieManager(instance, parent.cookieManagerProvider.get());
      app.data2.ClientMembersInjector.injectInstanceConfig(instance, parent.mapDownloaderProvider.get());
      app.data2.ClientMembersInjector.injectRequestInterceptor(instance, documentDataAdapterProvider.get());
      app.data2.ClientMembersInjector.injectAuthSettings(instance, impersonationRefresherProvider.get());
      app.data2.ClientMembersInjector.injectNetworkMonitor(instance, impersonationManagerProvider.get());
      app.data2.ClientMembersInjector.injectMainHandler(instance, parent.handlerProvider.get());
      app.data2.ClientMembersInjector.injectEventBus(instance, parent.metadataRepositoryProvider.get());
      app.data2.ClientMembersInjector.injectDataStore(instance, parent.dataStoreProvider.get());
      app.data2.ClientMembersInjector.injectConnectionState(instance, parent.mobileScriptApiProvider.get());
      app.data2.ClientMembersInjector.injectRequestQueue(instance, parent.documentUiRulesProcessorProvider.get());
      app.data2.ClientMembersInjector.injectDeviceInfo(instance, notificationSettingsRepositoryProvider.get());
      app.data2.ClientMembersInjector.injectRequestBuilder(instance, attachmentSyncServiceProvider.get());
      app.data2.ClientMembersInjector.injectDataCache(instance, cacheExpiryManagerProvider.get());
      app.data2.ClientMembersInjector.injectRetryPolicy(instance, offlineReferenceListFactoryProvider.get());
      // injectPendingRequests: ClientSession.pendingRequests (an app.offline.OfflineRepository) is read
      // nowhere, and no module says which elements its cache holds or in which preferences file.
      app.data2.ClientMembersInjector.injectApiService(instance, offlineRepositoryProvider2.get());
      app.data2.ClientMembersInjector.injectSyncManager(instance, downloadStatusRepositoryProvider.get());
      app.data2.ClientMembersInjector.injectSessionRepository(instance, offlineWriteBackManagerProvider.get());
      app.data2.ClientMembersInjector.injectLocaleProvider(instance, parent.localeProviderProvider.get());
      app.data2.ClientMembersInjector.injectOfflineStore(instance, outboxManagerProvider.get());
      app.data2.ClientMembersInjector.injectUserStore(instance, pushRegistrationManagerProvider.get());
      app.data2.ClientMembersInjector.injectTokenHolder(instance, commonPushServiceProvider.get());
      app.data2.ClientMembersInjector.injectHttpClient(instance, restClientProvider.get());
      app.data2.ClientMembersInjector.injectPushChannel(instance, parent.rootDetectionGuardProvider.get());
      app.data2.ClientMembersInjector.injectNetworkStatus(instance, parent.scriptEvaluatorProvider.get());
      app.data2.ClientMembersInjector.injectSessionManager(instance, scriptSyncManagerProvider.get());
      app.data2.ClientMembersInjector.injectAnalyticsBatcher(instance, searchAnalyticsTrackerProvider.get());
      // Passes the DoubleCheck provider, not a DurationLabels object. The session builds
      // DurationLabels only when it calls get(), and still receives the session's one instance.
      app.data2.ClientMembersInjector.injectSettingsProvider(instance, durationLabelsProvider);
      app.data2.ClientMembersInjector.injectExtras(instance, parent.mapProvider.get());
      app.data2.ClientMembersInjector.injectMetricsCollector(instance, virtualAgentManagerProvider.get());
    }

    @Override
    public void inject(SSOLoginActivity instance) {
      // The activity gets the builder's MamAuthIntentDelegate, the SdkManager, and the
      // AuthenticationManager of this session graph, so it works against the session whose
      // component injected it.
      com.zennetec.sdk.auth.SSOLoginActivityMembersInjector.injectLoginHelper(instance, parent.mamAuthIntentDelegateProvider.get());
      com.zennetec.sdk.auth.SSOLoginActivityMembersInjector.injectRestClientProvider(instance, parent.sdkManagerProvider.get());
      com.zennetec.sdk.auth.SSOLoginActivityMembersInjector.injectAuthManager(instance, authenticationManagerProvider.get());
    }

    @Override
    public BufferedEventSink analyticsTracker() {
      // The return type is BufferedEventSink even though the method is named analyticsTracker; it
      // returns the session's cached sink.
      return bufferedEventSinkProvider.get();
    }
  }
}
