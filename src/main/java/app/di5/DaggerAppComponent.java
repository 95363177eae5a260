/*
 * Builds the app's object graph from one Application: the builder hands it to AppComponentImpl,
 * whose constructor runs initialize() once to assign every provider field, and objects are made
 * only when some get() asks. DoubleCheck-wrapped fields keep one object per component; bare
 * lambdas and factories are asked anew on each get. inject(SkyNowApp) stores a
 * DispatchingAndroidInjector built from androidInjectorFactories(); dagger.android finds each
 * screen's factory by its class and runs the matching private inject method, which pulls members
 * from the fields. View models come from viewModels() through a ViewModelFactory, and some are
 * assembled by hand below.
 */
package app.di5;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.documents.form.BottomSheetFragment;
import app.viewmodel2.ViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import moreactions.IndoorMapMoreActionsBottomSheet;

/**
 * The app's object graph (AppComponent), written by hand in the shape of a Dagger component: every
 * object comes from the project's own *Factory classes (scoped with DoubleCheck, one per app), and
 * activities, fragments, views and dialogs are filled through the project's *_MembersInjector
 * static setters.
 *
 * Android classes that extend a dagger.android base class find their injector in
 * androidInjectorFactories(): one entry per class, from the class to a factory of its injector
 * (the project's *Subcomponent / injection.*Injector factory interfaces). To add a screen, add its
 * inject method and one map entry. An inject method first sets the dagger.android base class's own
 * injector (the one its fragments are injected from), as generated components do.
 *
 * Bindings the tree does not supply yet are made with unbound(type): asking one for its value
 * throws an IllegalStateException that names the type.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each builder yields an independent component. DoubleCheck singletons such as the SdkManager,
   * the encrypted Room factory or the key manager exist once per built component, not once per
   * process, so building twice gives two separate graphs over the same Application.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Holds the single required input. application() null-checks at once and throws
   * NullPointerException; build() throws IllegalStateException naming Application if it was never
   * called; a second application() call replaces the first.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The component's constructor assigns every provider field before it returns, so the
      // returned object can be injected from at once, though no bound object has been asked for
      // yet.
      return new AppComponentImpl(application);
    }
  }

  /**
   * Its provider fields are the component's shared state: each is assigned once in initialize()
   * and then read for the component's whole life by the inject methods, the view-model map and the
   * lambdas of other providers.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final Application application;

    // modules
    private final app.di2.AppModule appModule = new app.di2.AppModule();
    /**
     * Modules are field initializers, so they exist before the constructor body calls
     * initialize(), where the factory create() calls capture them. appProvidersModule is the
     * module's shared INSTANCE, not an object made for this component.
     */
    private final app.di6.FirebaseModule firebaseModule = new app.di6.FirebaseModule();
    private final app.di6.ServiceNowFactory serviceNowFactory = new app.di6.ServiceNowFactory();
    private final app.di6.TrackerProvider trackerProvider = new app.di6.TrackerProvider();
    private final app.storage.DatabaseModule databaseModule = new app.storage.DatabaseModule();
    private final app.storage.SecureDbKeyUtil secureDbKeyUtil = new app.storage.SecureDbKeyUtil();
    private final app.di6.AppModule2 appModule2 = new app.di6.AppModule2();
    private final app.di4.AppProvidersModule appProvidersModule = app.di4.AppProvidersModule.INSTANCE;

    private Provider<android.app.Application> applicationProvider;
    private Provider<android.content.Context> contextProvider;
    /**
     * Feature flag read from the Context; the FirebaseApp, performance, analytics, Crashlytics and
     * telemetry providers all take it.
     */
    private Provider<java.lang.Boolean> booleanProvidesFeatureFlagProvider;
    private Provider<com.google.firebase.FirebaseApp> firebaseAppFirebaseAppProvider;
    private Provider<com.google.firebase.perf.FirebasePerformance> firebasePerformanceProvider;
    private Provider<java.lang.String> stringProvidesBaseUrlProvider;
    private Provider<app.data2.SdkConfig> sdkConfigProvider;
    private Provider<app.util.UrlUtils> urlUtilsProvider;
    /**
     * Resources, once, from appModule2 over the Application; the string-resource, deep-link host
     * and scheme, version-code and environment-model providers are derived from it.
     */
    private Provider<android.content.res.Resources> resourcesProvider;
    private Provider<app.debugdrawer2.FirebasePerformanceTracker> firebasePerformanceTrackerProvider;
    private Provider<app.debugdrawer2.Tracer> tracerProvider;
    private Provider<app.data2.RestClient> restClientProvider;
    private Provider<java.security.KeyStore> keyStoreKeyStoreLoaderProvider;
    private Provider<android.security.keystore.KeyGenParameterSpec> keyGenParameterSpecProvider;
    private Provider<javax.crypto.KeyGenerator> keyGeneratorProvider;
    private Provider<javax.crypto.Mac> macProvider;
    private Provider<java.lang.String> stringProvider;
    private Provider<javax.crypto.SecretKeyFactory> secretKeyFactoryProvider;
    private Provider<app.storage.KeyStoreManager.Base64Encoder> base64EncoderProvider;
    private Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> firebaseCrashlyticsProvider;
    private Provider<app.core2.CrashlyticsLogger> crashlyticsLoggerProvider;
    private Provider<app.logging.NoOpCrashLogger> noOpCrashLoggerProvider;
    private Provider<app.logging.CrashLogger> crashLoggerProvider;
    private Provider<app.storage.KeyStoreManager> keyStoreManagerProvider;
    private Provider<java.lang.String> stringDatabaseKeyProvider;
    private Provider<java.lang.String> stringModuleStringProvider;
    private Provider<net.sqlcipher.database.SQLiteDatabaseHook> sQLiteDatabaseHookProvider;
    private Provider<net.sqlcipher.database.SupportFactory> supportFactoryProvider;
    private Provider<app.storage.EncryptedRoomFactory> encryptedRoomFactoryProvider;
    private Provider<app.storage.StoragePreferencesFactory> storagePreferencesFactoryProvider;
    private Provider<app.storage.PreferencesProvider> preferencesProviderProvider;
    private Provider<app.debugdrawer2.DebugDrawerState> debugDrawerStateProvider;
    /**
     * Unscoped boolean computed by appModule2 from the debug drawer state; the debug trace
     * repository is the only provider that takes it.
     */
    private Provider<java.lang.Boolean> booleanFlagProvider;
    private Provider<app.debugdrawer2.DebugTraceRepository> debugTraceRepositoryProvider;
    private Provider<app.debugdrawer2.PerformanceTraceDispatcher> performanceTraceDispatcherProvider;
    private Provider<app.data2.AnalyticsTracker> analyticsTrackerProvider;
    private Provider<app.data2.MetricRecorder> metricRecorderProvider;
    private Provider<app.account.DataWipeHandler> dataWipeHandlerProvider;
    private Provider<app.core.DataWipePolicy> dataWipePolicyProvider;
    private Provider<android.content.RestrictionsManager> restrictionsManagerProvider;
    private Provider<app.core.ConfigProvider> configProviderProvider;
    private Provider<app.core2.FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;
    /**
     * The restrictions component, built from the data-wipe policy, RestrictionsManager, config
     * provider and Firebase telemetry; the app config manager, MAM intent delegate,
     * collection-block source, external browser manager and email sender are all derived from it.
     */
    private Provider<app.links.LinksComponent> linksComponentProvider;
    private Provider<app.links.AppConfigManager> appConfigManagerProvider;
    private Provider<app.core.MamAuthIntentDelegate> mamAuthIntentDelegateProvider;
    private Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<app.util.CrashReportingLogger> crashReportingLoggerProvider;
    private Provider<app.links.CollectionBlockSource> collectionBlockSourceProvider;
    private Provider<app.privacy.CollectionBlockStatus> collectionBlockStatusProvider;
    private Provider<com.zennetec.mobilesky.SkyNowApp> skyNowAppProvider;
    private Provider<app.util.FirebaseIdProvider> firebaseIdProviderProvider;
    private Provider<android.content.ContentResolver> contentResolverProvider;
    private Provider<app.core2.AdaptiveAuthProvider> adaptiveAuthProviderProvider;
    /**
     * Starts as a DelegateFactory so other providers can capture it before it can be built; most
     * of the graph reaches SdkManager, often through module factories on appModule2.
     */
    private Provider<app.data2.SdkManager> sdkManagerProvider;
    private Provider<app.data2.ReleaseFamily> releaseFamilyProvider;
    /**
     * The SDK analytics tracker, handed out in most places as the provider itself rather than as a
     * tracker, so receivers resolve it only when they use it.
     */
    private Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsTrackerProvider2;
    private Provider<com.zennetec.mobilesky.database.app.PushNotificationJsonMapper> pushNotificationJsonMapperProvider;
    private Provider<com.zennetec.mobilesky.database.app.AppDatabase> appDatabaseProvider;
    private Provider<com.zennetec.mobilesky.utils.AppPreferences> appPreferencesProvider;
    private Provider<com.zennetec.sdk.analytics.EventTracker> eventTrackerProvider;
    private Provider<app.core2.OfflineModeManager> offlineModeManagerProvider;
    private Provider<app.offline3.OfflineRepository> offlineRepositoryProvider;
    private Provider<app.content.ChartReportViewModel> chartReportViewModelProvider;
    private Provider<com.zennetec.mobilesky.utils.BlobDatabase> blobDatabaseProvider;
    private Provider<com.zennetec.mobilesky.utils.BlobCache> blobCacheProvider;
    private Provider<com.zennetec.mobilesky.utils.ParcelableCache> parcelableCacheProvider;
    private Provider<app.actions2.FeedsCache> feedsCacheProvider;
    private Provider<app.actions2.ChartCache> chartCacheProvider;
    private Provider<app.rules.DocumentUiRulesProcessor> documentUiRulesProcessorProvider;
    private Provider<app.util.Clock> clockProvider;
    private Provider<app.destination.LocationProvider> locationProviderProvider;
    private Provider<referencelist.paging.ParameterDocumentLocationPermissionHelper> parameterDocumentLocationPermissionHelperProvider;
    private Provider<com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer> fullDocumentNetworkModelJsonDeserializerProvider;
    private Provider<app.di.ParameterPerformanceTracer> parameterPerformanceTracerProvider;
    private Provider<app.quebec.QuebecParameterTemplateModelTransformer> quebecParameterTemplateModelTransformerProvider;
    private Provider<app.content.ParameterDocumentViewModel> parameterDocumentViewModelProvider;
    private Provider<com.zennetec.mobilesky.repository.AlpRepository> alpRepositoryProvider;
    private Provider<app.offline3.OfflineWriteBackManager> offlineWriteBackManagerProvider;
    private Provider<app.content.EmptyStateHandler> emptyStateHandlerProvider;
    private Provider<app.content.FavoriteStore> favoriteStoreProvider;
    private Provider<com.zennetec.mobilesky.utils.DocumentFactory> documentFactoryProvider;
    private Provider<apiversion.ApiVersionSource> apiVersionSourceProvider;
    private Provider<properties.MobilePropertiesHub> mobilePropertiesHubProvider;
    private Provider<properties.ObservableProvider> observableProvider;
    private Provider<properties.ValueProvider> valueProvider;
    private Provider<app.screen.refresh.EventLogger> eventLoggerProvider;
    private Provider<app.refresh.RefreshMessageProvider> refreshMessageProvider;
    /**
     * Two AppSession bindings of different types: this one is the refresh2 session from
     * appProvidersModule, while appSessionProvider is the torvivex session obtained from
     * SdkManager.
     */
    private Provider<app.refresh2.AppSession> appSessionProvider2;
    private Provider<app.refresh2.StateProvider> stateProvider;
    private Provider<app.navigation2.NavigationStackManager> navigationStackManagerProvider;
    private Provider<navigation.tabs.SearchSource<app.navigation2.NavigationState, app.navigation.LinkItem>> searchSourceProvider;
    private Provider<navigation.tabs.RecordSource> recordSourceProvider;
    private Provider<navigation.tabs.Lookup<kotlin.Result<app.navigation2.NavigationState>, kotlin.Result<java.util.Set<app.navigation.LinkItem>>>> lookupProvider;
    private Provider<app.refresh.RefreshHandler> refreshHandlerProvider;
    private Provider<app.state.StateStore> stateStoreProvider;
    private Provider<app.gateway.Gateway> gatewayProvider;
    private Provider<session.SessionSource> sessionSourceProvider;
    private Provider<com.zennetec.mobilesky.repository.DocumentRepository> documentRepositoryProvider;
    private Provider<io.reactivex.subjects.Subject<com.zennetec.sdk.properties.DurationLabels.Label>> subjectProvider;
    private Provider<com.zennetec.sdk.properties.DurationLabels> durationLabelsProvider;
    private Provider<properties.MobilePropertiesListener> mobilePropertiesListenerProvider;
    private Provider<com.zennetec.mobilesky.repository.ApplicationRepository> applicationRepositoryProvider;
    private Provider<com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase> environmentsDatabaseProvider;
    private Provider<environments.db.EnvironmentsDao> environmentsDaoProvider;
    private Provider<torvivex.domain.AppSession> appSessionProvider;
    private Provider<app.environments.DeviceTrustUIManager> deviceTrustUIManagerProvider;
    private Provider<app.content.EnvironmentManager> environmentManagerProvider;
    private Provider<app.impersonation.session.ImpersonationManager> impersonationManagerProvider;
    private Provider<androidx.core.app.NotificationManagerCompat> notificationManagerCompatProvider;
    private Provider<java.lang.String> stringStringResourceProvider;
    private Provider<app.content.PushNotificationsRepository> pushNotificationsRepositoryProvider;
    private Provider<app.theme.DefaultThemeColors> defaultThemeColorsProvider;
    private Provider<app.theme.ThemeColorHolder> themeColorHolderProvider;
    private Provider<app.scripts.ScriptSyncManager> scriptSyncManagerProvider;
    private Provider<app.scripts.ScriptEvaluator> scriptEvaluatorProvider;
    private Provider<app.environment.AlComponent> alComponentProvider;
    private Provider<metadata.MetadataRepository> metadataRepositoryProvider;
    private Provider<com.zennetec.mobilesky.repository.UserClientRepository> userClientRepositoryProvider;
    private Provider<app.theme.ThemeColors2> themeColors2Provider;
    private Provider<app.navigation.NavigationStackObserver> navigationStackObserverProvider;
    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarManager> tabBarManagerProvider;
    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager> tabManagerProvider;
    private Provider<com.zennetec.mobilesky.utils.ChartAccessibilityPrefs> chartAccessibilityPrefsProvider;
    private Provider<app.util.NetworkMonitor> networkMonitorProvider;
    private Provider<com.zennetec.mobilesky.utils.VideoThumbnailLoader> videoThumbnailLoaderProvider;
    /**
     * Bound to this::viewModelFactory, so each get makes a new ViewModelFactory over a new map;
     * compare viewModelFactoryProvider, which keeps one.
     */
    private Provider<androidx.lifecycle.ViewModelProvider.Factory> factoryProvider;
    private Provider<app.data2.VirtualAgentManager> virtualAgentManagerProvider;
    private Provider<app.storage.FileStore> fileStoreProvider;
    private Provider<app.links.ExternalBrowserManager> externalBrowserManagerProvider;
    private Provider<app.links.EmailSender> emailSenderProvider;
    private Provider<deeplink.MobileAppDeepLinkUtil> mobileAppDeepLinkUtilProvider;
    private Provider<com.zennetec.mobilesky.utils.DialogHelper> dialogHelperProvider;
    private Provider<com.zennetec.mobilesky.utils.IntentFactory> intentFactoryProvider;
    private Provider<com.zennetec.mobilesky.utils.GlobalSearchQuery> globalSearchQueryProvider;
    private Provider<app.links.CustomTabsOptions> customTabsOptionsProvider;
    private Provider<java.lang.String> stringDeepLinkHostProvider;
    private Provider<java.lang.String> stringDeepLinkSchemeProvider;
    private Provider<app.content.FirebaseDynamicLinkResolver> firebaseDynamicLinkResolverProvider;
    private Provider<app.deeplink.DeepLinkResolver> deepLinkResolverProvider;
    private Provider<com.zennetec.mobilesky.utils.UrlLinkHandler> urlLinkHandlerProvider;
    private Provider<app.activitystream.ClickableSpanBuilder> clickableSpanBuilderProvider;
    private Provider<java.lang.String> stringUnboundProvider;
    private Provider<com.zennetec.sdk.properties.UserRepository> userRepositoryProvider;
    private Provider<app.footer.ui.FooterPresenter> footerPresenterProvider;
    private Provider<app.deeplink.LinkResultMapper> linkResultMapperProvider;
    private Provider<app.offline3.AttachmentSyncService> attachmentSyncServiceProvider;
    private Provider<app.offline3.HtmlOfflineRewriter> htmlOfflineRewriterProvider;
    private Provider<app.destination.PdfPageRenderer> pdfPageRendererProvider;
    private Provider<app.scroll.ScrollAxisLocker> scrollAxisLockerProvider;
    private Provider<torvivex.domain.WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider;
    /**
     * Bound to this::viewModels, so each get builds a fresh class-to-provider map.
     */
    private Provider<java.util.Map<java.lang.Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>> mapProvider;
    private Provider<app.viewmodel2.ViewModelFactory> viewModelFactoryProvider;
    private Provider<permission.PermissionFacade> permissionFacadeProvider;
    private Provider<permission.PermissionController> permissionControllerProvider;
    private Provider<app.viewmodel.CustomMapPerformanceTracker> customMapPerformanceTrackerProvider;
    private Provider<app.custommap2.CustomMapLauncher> customMapLauncherProvider;
    private Provider<app.storage.SqlOpener> sqlOpenerProvider;
    private Provider<app.storage.SqlCipherLibLoader> sqlCipherLibLoaderProvider;
    private Provider<app.storage.StorageFlusher> storageFlusherProvider;
    private Provider<com.zennetec.storage.SqlDatabase> sqlDatabaseProvider;
    private Provider<app.storage.CursorMapper> cursorMapperProvider;
    private Provider<app.storage.QueryRunner> queryRunnerProvider;
    private Provider<app.debugdrawer.DebugPreferences> debugPreferencesProvider;
    private Provider<app.destination.DestinationRouter> destinationRouterProvider;
    private Provider<app.deeplink.ErrorDialogRouter> errorDialogRouterProvider;
    private Provider<app.alerts.AlertMessageFormatter> alertMessageFormatterProvider;
    private Provider<app.inject.SingleSelectReferenceListAdapter> singleSelectReferenceListAdapterProvider;
    private Provider<app.inject.ReferenceListAdapter> referenceListAdapterProvider;
    private Provider<app.inject.MultiSelectReferenceListAdapter> multiSelectReferenceListAdapterProvider;
    private Provider<app.inject.SelectedItemWithDisplayValueAdapter> selectedItemWithDisplayValueAdapterProvider;
    private Provider<app.indoormap2.IndoorMapLauncher> indoorMapLauncherProvider;
    private Provider<android.os.Handler> handlerProvider;
    private Provider<app.inject.ReferenceListLoader> referenceListLoaderProvider;
    private Provider<app.parameter.ParameterTemplateAdapter> parameterTemplateAdapterProvider;
    private Provider<app.parameter.SectionAdapter> sectionAdapterProvider;
    private Provider<app.parameter.PageAdapter> pageAdapterProvider;
    private Provider<com.zennetec.mobilesky.utils.AppInstallChecker> appInstallCheckerProvider;
    /**
     * Bound to the SingleLiveEvent constructor, so each get makes a new event; the snackbar
     * presenter receives the provider itself.
     */
    private Provider<app.livedata.SingleLiveEvent<com.zennetec.mobilesky.utils.SnackbarBuilder>> singleLiveEvent2Provider;
    private Provider<snackbar.SnackbarPresenter> snackbarPresenterProvider;
    private Provider<app.destination.SnackbarActionObserver> snackbarActionObserverProvider;
    private Provider<app.errors.DetailedErrorHandler> detailedErrorHandlerProvider;
    private Provider<app.environments.LoginErrorReporter> loginErrorReporterProvider;
    private Provider<app.theme.ThemeColors> themeColorsProvider;
    private Provider<com.zennetec.mobilesky.utils.NetworkHelper> networkHelperProvider;
    private Provider<app.globalsearch.SearchEditTextPadder> searchEditTextPadderProvider;
    private Provider<app.schedule.ScheduleManager> scheduleManagerProvider;
    private Provider<com.zennetec.sdk.offline.OutboxManager> outboxManagerProvider;
    private Provider<io.reactivex.Scheduler> schedulerProvider;
    private Provider<app.offline4.OutboxSyncManager> outboxSyncManagerProvider;
    private Provider<app.util.ClipboardHelper> clipboardHelperProvider;
    private Provider<com.zennetec.sdk.SecurityPolicy> securityPolicyProvider;
    private Provider<java.io.File> fileProvider;
    private Provider<com.zennetec.cabrillo.ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback> viewLayoutCabrilloCallbackProvider;
    private Provider<com.zennetec.cabrillo.AttachmentCabrilloPlugin.AttachmentCabrilloCallback> attachmentCabrilloCallbackProvider;
    private Provider<com.zennetec.cabrillo.ModalCabrilloPlugin.ModalCabrilloCallback> modalCabrilloCallbackProvider;
    private Provider<com.zennetec.cabrillo.NavigationCabrilloPlugin.NavigationCabrilloCallback> navigationCabrilloCallbackProvider;
    private Provider<com.zennetec.cabrillo.MessageCabrilloPlugin.MessageCabrilloCallback> messageCabrilloCallbackProvider;
    private Provider<com.zennetec.cabrillo.FlowControlCabrilloPlugin.FlowControlCabrilloCallback> flowControlCabrilloCallbackProvider;
    private Provider<com.zennetec.cabrillo.CameraCabrilloPlugin.CameraCabrilloCallback> cameraCabrilloCallbackProvider;
    private Provider<com.zennetec.cabrillo.CabrilloBridge> cabrilloBridgeProvider;
    private Provider<com.zennetec.cabrillo.CabrilloButtonIcons> cabrilloButtonIconsProvider;
    private Provider<app.upload.CabrilloWebViewFragment.FlowListener> flowListenerProvider;
    private Provider<com.zennetec.cabrillo.CabrilloHomeButtonGenerator> cabrilloHomeButtonGeneratorProvider;
    private Provider<com.zennetec.cabrillo.CabrilloWebViewClient.WebviewViewController> webviewViewControllerProvider;
    private Provider<com.zennetec.cabrillo.CabrilloWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider;
    private Provider<com.zennetec.cabrillo.CabrilloWebViewClient.BackButtonVisibilityHandler> backButtonVisibilityHandlerProvider;
    private Provider<com.zennetec.cabrillo.CabrilloWebViewClient> cabrilloWebViewClientProvider;
    private Provider<app.util.AnalyticsLogger> analyticsLoggerProvider;
    private Provider<android.webkit.CookieManager> cookieManagerProvider;
    private Provider<app.analytics.consent.AppseePreferencesPresenter> appseePreferencesPresenterProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<app.deeplink.DeepLinkParamsParser> deepLinkParamsParserProvider;
    private Provider<com.google.android.gms.location.FusedLocationProviderClient> fusedLocationProviderClientProvider;
    private Provider<location.db.LocationDao> locationDaoProvider;
    private Provider<geolocation.GeolocationRepository> geolocationRepositoryProvider;
    private Provider<geolocation.LocationLogger> locationLoggerProvider;
    private Provider<com.zennetec.mobilesky.location.LocationUpdater> locationUpdaterProvider;
    private Provider<android.app.TaskStackBuilder> taskStackBuilderProvider;
    private Provider<androidx.core.app.NotificationCompat.Builder> builderProvider;
    private Provider<com.zennetec.mobilesky.utils.ActivityNotificationBuilder> activityNotificationBuilderProvider;
    /**
     * A token Single from SdkManager through StringObservableFactory; the location upload manager
     * and AuthenticatedWebView take it. It is unrelated to singleStringProvider, which comes from
     * the push FirebaseApp.
     */
    private Provider<io.reactivex.Single<java.lang.String>> singleProvider;
    private Provider<com.zennetec.mobilesky.location.LocationUploadManager> locationUploadManagerProvider;
    private Provider<geolocation.GeolocationPreferences> geolocationPreferencesProvider;
    private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    private Provider<app.di.FragmentSwitcher> fragmentSwitcherProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.PinPreferences> pinPreferencesProvider;
    /**
     * A second KeyStore and KeyGenerator pair, used only by FingerprintKeyManager; the pair named
     * keyStoreKeyStoreLoaderProvider and keyGeneratorProvider feeds KeyStoreManager and the
     * database key instead.
     */
    private Provider<java.security.KeyStore> keyStoreProvider;
    private Provider<javax.crypto.KeyGenerator> keyGeneratorKeyGeneratorProvider;
    private Provider<javax.crypto.Cipher> cipherProvider;
    private Provider<security.FingerprintKeyManager> fingerprintKeyManagerProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.PinManager> pinManagerProvider;
    private Provider<app.offline3.CacheExpiryManager> cacheExpiryManagerProvider;
    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator> fragmentNavigatorProvider;
    private Provider<app.di.RuleErrorPresenter> ruleErrorPresenterProvider;
    private Provider<app.notification.AnalyticsTracker> analyticsTrackerProvider3;
    private Provider<com.zennetec.sdk.properties.GeolocationEnabledChecker> geolocationEnabledCheckerProvider;
    private Provider<java.lang.Boolean> booleanProvider;
    private Provider<android.app.NotificationManager> notificationManagerProvider;
    private Provider<app.actions2.LoadingCallbackHolder> loadingCallbackHolderProvider;
    private Provider<app.webview.NetworkTokenWebViewClient> networkTokenWebViewClientProvider;
    private Provider<app.account.AuthResultHandler> authResultHandlerProvider;
    private Provider<app.telemetry.Telemetry> telemetryProvider;
    private Provider<com.zennetec.sdk.auth.environments.EnvironmentModel> environmentModelProvider;
    private Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
    private Provider<app.imagerecognition.CloudVisionApi> cloudVisionApiProvider;
    private Provider<android.content.pm.PackageManager> packageManagerProvider;
    private Provider<java.security.MessageDigest> messageDigestProvider;
    private Provider<com.zennetec.mobilesky.utils.PackageSignatureHasher> packageSignatureHasherProvider;
    /**
     * From appModule2's ProvidesSdkConfigFactory despite the type; the Google Vision service and
     * the QR scan view model take it.
     */
    private Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider;
    private Provider<app.imagerecognition.GoogleVisionService> googleVisionServiceProvider;
    private Provider<android.app.AlarmManager> alarmManagerProvider;
    private Provider<java.util.Map<java.lang.Integer, app.actions.AttachmentActionRouter.AttachmentAction>> mapProvider2;
    private Provider<app.actions.AttachmentActionRouter> attachmentActionRouterProvider;
    private Provider<app.search.destinations.DocumentDestinationFactory> documentDestinationFactoryProvider;
    private Provider<app.search.destinations.GlobalSearchResultsNavigator> globalSearchResultsNavigatorProvider;
    private Provider<app.indoormap.ui.EmptyStateViewFactory> emptyStateViewFactoryProvider;
    private Provider<app.globalsearch.SearchPerformanceTracker> searchPerformanceTrackerProvider;
    private Provider<app.globalsearch.GlobalSearchSuggestionAdapter> globalSearchSuggestionAdapterProvider;
    private Provider<ui.AutoCompleteAdapter> autoCompleteAdapterProvider;
    private Provider<map.legend.DrareVelUrlHandler> drareVelUrlHandlerProvider;
    private Provider<map.legend.DrareVelDialogHandler> drareVelDialogHandlerProvider;
    private Provider<map.legend.LegendDialogHandler> legendDialogHandlerProvider;
    private Provider<app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver> indoorMapAccessibilityVoiceOverProvider;
    private Provider<app.errorlog.ResultCallback> resultCallbackProvider;
    private Provider<mapprovider.MapViewProvider> mapViewProviderProvider;
    private Provider<app.feed2.ActivityStreamController> activityStreamControllerProvider;
    private Provider<app.galteno.SgvDecorator> sgvDecoratorProvider;
    private Provider<app.fentelin.IndoorMapFragmentLifecycleEventHandler> indoorMapFragmentLifecycleEventHandlerProvider;
    private Provider<app.mentions.AtMentionParser> atMentionParserProvider;
    private Provider<java.lang.String> stringStringValueProvider;
    /**
     * Read from SdkManager through ProvidesFeatureToggleFactory; the tab screen and
     * AuthenticatedWebView receive its value at injection.
     */
    private Provider<java.lang.Boolean> booleanFeatureToggleProvider;
    private Provider<app.data2.ClientSession> clientSessionProvider;
    private Provider<java.lang.String> stringProvideUserAgentProvider;
    private Provider<com.zennetec.mobilesky.utils.ReAuthHandler> reAuthHandlerProvider;
    private Provider<callback.UrlCallback> urlCallbackProvider;
    private Provider<com.zennetec.mobilesky.utils.FeedbackManager> feedbackManagerProvider;
    private Provider<com.zennetec.mobilesky.utils.ParameterDocumentWriter> parameterDocumentWriterProvider;
    private Provider<com.zennetec.sdk.analytics.ChatLaunchTracker> chatLaunchTrackerProvider;
    /**
     * Bound to the VaultMediaDataSource.Factory constructor, so each VideoPreviewView gets a new
     * factory.
     */
    private Provider<com.zennetec.mobilesky.ui.documents.templates.activitystream.VaultMediaDataSource.Factory> factoryProvider2;
    private Provider<android.media.MediaMetadataRetriever> mediaMetadataRetrieverProvider;
    private Provider<com.zennetec.mobilesky.ui.offline.OfflineBannerController> offlineBannerControllerProvider;
    private Provider<com.zennetec.mobilesky.utils.BundleCache> bundleCacheProvider;
    private Provider<app.util.RootDetectionGuard> rootDetectionGuardProvider;
    private Provider<android.app.KeyguardManager> keyguardManagerProvider;
    private Provider<security.PinEnforcer> pinEnforcerProvider;
    private Provider<com.zennetec.mobilesky.utils.DeviceSecurityValidator> deviceSecurityValidatorProvider;
    private Provider<app.core.MamDelegate> mamDelegateProvider;
    private Provider<app.auth2.EnvironmentsViewModel> environmentsViewModelProvider;
    private Provider<app.environments.AddEnvironmentViewModel> addEnvironmentViewModelProvider;
    private Provider<app.environments.EnvironmentsViewModel> environmentsViewModelProvider2;
    private Provider<app.environments.LoginViewModel> loginViewModelProvider;
    private Provider<app.offline3.AttachmentDownloader> attachmentDownloaderProvider;
    private Provider<app.upload.AttachmentUploader> attachmentUploaderProvider;
    private Provider<com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore> uploadStatusStoreProvider;
    private Provider<app.actions.DocumentViewModel> documentViewModelProvider;
    private Provider<app.actions2.AlpViewModel> alpViewModelProvider;
    private Provider<app.attachments.ReportViewModel> reportViewModelProvider;
    private Provider<app.config.AppConfig> appConfigProvider;
    private Provider<app.chart.ChartViewModel> chartViewModelProvider;
    private Provider<app.content.ParameterUiRulesViewModel> parameterUiRulesViewModelProvider;
    private Provider<app.data2.ParameterReferenceRepository> parameterReferenceRepositoryProvider;
    private Provider<app.scripts.MobileScriptApi> mobileScriptApiProvider;
    private Provider<app.data2.DocumentDataAdapter> documentDataAdapterProvider;
    private Provider<app.offline3.OfflineReferenceListFactory> offlineReferenceListFactoryProvider;
    private Provider<app.data2.ParameterReferenceService> parameterReferenceServiceProvider;
    private Provider<app.content.ReferenceListViewModel> referenceListViewModelProvider;
    private Provider<app.custommap.MapZoomController> mapZoomControllerProvider;
    private Provider<app.data2.MapDownloader> mapDownloaderProvider;
    private Provider<app.content.CustomMapRepository> customMapRepositoryProvider;
    private Provider<app.custommap.CustomMapAppseeTracker> customMapAppseeTrackerProvider;
    private Provider<app.custommap2.IndoorMapFentelinWrapperViewModel> indoorMapFentelinWrapperViewModelProvider;
    private Provider<app.custommap.CustomMapViewModel> customMapScreenViewModelProvider;
    private Provider<app.custommap.CustomMapTemplateViewModel> customMapTemplateViewModelProvider;
    private Provider<app.custommap.CustomMapEditLocationViewModel> customMapEditLocationViewModelProvider;
    private Provider<app.debugdrawer.TransactionViewModel> transactionViewModelProvider;
    private Provider<app.deeplink.DeepLinkIntentResolver> deepLinkIntentResolverProvider;
    private Provider<app.deeplink.DeepLinkViewModel> deepLinkViewModelProvider;
    private Provider<app.content.ParameterAttachments> parameterAttachmentsProvider;
    /**
     * Wired to FeatureFlagFactory over offline state, the offline repository and SdkManager, not
     * to unbound(); only ParameterViewModel takes it.
     */
    private Provider<java.lang.Boolean> booleanUnboundProvider;
    private Provider<java.util.Calendar> calendarProvider;
    private Provider<app.di.ParameterValidationLiveData> parameterValidationLiveDataProvider;
    private Provider<app.di.ParameterViewModel> parameterViewModelProvider;
    private Provider<menu.MenuStore> menuStoreProvider;
    private Provider<app.documents.DocumentViewModel> documentViewModelProvider2;
    private Provider<app.documents.form.DocumentFormViewModel> documentFormViewModelProvider;
    private Provider<app.document2.ServerPaginationSettingsProvider> serverPaginationSettingsProviderProvider;
    private Provider<app.document2.ListingUseCase> listingUseCaseProvider;
    private Provider<app.documents.list.ListTemplateViewModel> listTemplateViewModelProvider;
    private Provider<app.filter.ui.FilterContainerViewModel> filterContainerViewModelProvider;
    private Provider<app.filter.ui.FilterListViewModel> filterListViewModelProvider;
    private Provider<app.filter.ui.FilterValuesViewModel> filterValuesViewModelProvider;
    private Provider<app.content.GlobalSearchRepository> globalSearchRepositoryProvider;
    private Provider<app.globalsearch.GlobalSearchSuggestionsViewModel> globalSearchSuggestionsViewModelProvider;
    private Provider<app.globalsearch.GlobalSearchViewModel> globalSearchViewModelProvider;
    private Provider<app.imagerecognition.PhotoSearchViewModel> photoSearchViewModelProvider;
    private Provider<app.injection.FavoritesViewModel> favoritesViewModelProvider;
    private Provider<app.injection.NotificationSettingsRepository> notificationSettingsRepositoryProvider;
    private Provider<app.notifications2.NotificationCategoriesViewModel> notificationCategoriesViewModelProvider;
    private Provider<app.offline3.DownloadStatusRepository> downloadStatusRepositoryProvider;
    private Provider<app.offline3.OfflineUserPrefs> offlineUserPrefsProvider;
    private Provider<app.offline4.ForegroundServiceStarter> foregroundServiceStarterProvider;
    private Provider<app.offline4.DownloadFlags> downloadFlagsProvider;
    private Provider<app.offline4.OfflineBackgroundSyncScheduler> offlineBackgroundSyncSchedulerProvider;
    private Provider<app.offline4.CacheViewModel> cacheViewModelProvider;
    private Provider<app.offline4.OfflineSyncViewModel> offlineSyncViewModelProvider;
    private Provider<app.parametermap.CarouselAdapter> carouselAdapterProvider;
    private Provider<app.parametermap.SelectedItemsAdapter> selectedItemsAdapterProvider;
    private Provider<app.parametermap.FloorSwitcherAdapter> floorSwitcherAdapterProvider;
    private Provider<app.parametermap.CustomMapViewModel> customMapViewModelProvider;
    private Provider<app.report.ReportDataSource> reportDataSourceProvider;
    private Provider<app.content.ParamListService> paramListServiceProvider;
    private Provider<app.paramlist.RowCounter> rowCounterProvider;
    private Provider<app.paramlist.ParamListViewModel> paramListViewModelProvider;
    private Provider<app.paramlist.ParamSearchViewModel> paramSearchViewModelProvider;
    private Provider<app.paramlist.ReferenceListViewModel> referenceListViewModelProvider2;
    private Provider<app.upload.DocumentViewModel> documentViewModelProvider3;
    private Provider<com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarViewModel> calendarViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.documents.templates.filters.FilterViewModel> filterViewModelProvider;
    private Provider<app.navigation4.TabVisibilityController> tabVisibilityControllerProvider;
    private Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel> dynamicMenuViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.location.GeolocationSettingsViewModel> geolocationSettingsViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.params.ParamCountViewModel> paramCountViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.params.ParamsViewModel> paramsViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.PinViewModel> pinViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModel> authPinViewModelProvider;
    private Provider<com.zennetec.mobilesky.ui.pin.fragment.CreatePinViewModel> createPinViewModelProvider;
    private Provider<impersonate.UsersRepository> usersRepositoryProvider;
    private Provider<app.notification2.PushRegistrationManager> pushRegistrationManagerProvider;
    /**
     * A second FirebaseApp, from PushFirebaseAppFactory, built without the feature flag; the
     * Firebase identifiers and the push identifier Single derive from it, while analytics,
     * performance and SdkManager use the other one.
     */
    private Provider<com.google.firebase.FirebaseApp> firebaseAppProvider;
    private Provider<com.zennetec.mobilesky.utils.FirebaseIdentifiers> firebaseIdentifiersProvider;
    private Provider<io.reactivex.Single<java.lang.String>> singleStringProvider;
    private Provider<impersonate.ImpersonateUtils> impersonateUtilsProvider;
    private Provider<impersonate.ImpersonateViewModel> impersonateViewModelProvider;
    private Provider<impersonate.ImpersonationViewModel> impersonationViewModelProvider;
    private Provider<ui.SearchSuggestionsViewModel> searchSuggestionsViewModelProvider;
    private Provider<ui.folders.FoldersViewModel> foldersViewModelProvider;
    private Provider<urltemplate.UrlTemplateViewModel> urlTemplateViewModelProvider;
    private Provider<app.util.HashUtils> hashUtilsProvider;
    private Provider<com.zennetec.mobilesky.utils.InstanceIdValidator> instanceIdValidatorProvider;
    private Provider<app.notification.PushFilter> pushFilterProvider;
    private Provider<app.notification.NotificationBuilderFactory> notificationBuilderFactoryProvider;
    private Provider<app.notification.NotificationSoundManager> notificationSoundManagerProvider;
    private Provider<app.notification.PushNotificationPoster> pushNotificationPosterProvider;
    private Provider<app.notification.SilentPushLogoutDelegate> silentPushLogoutDelegateProvider;
    private Provider<app.notification.SilentPushHandler> silentPushHandlerProvider;
    private Provider<app.destination.TimerProvider> timerProviderProvider;
    private Provider<app.destination.ForegroundTracker> foregroundTrackerProvider;
    private Provider<app.notification.VaPushNotifier> vaPushNotifierProvider;
    private Provider<app.di.network.CommonPushService> commonPushServiceProvider;
    private Provider<app.notification.PushNotificationManager> pushNotificationManagerProvider;
    private Provider<com.zennetec.sdk.mam.ui.views.WebView> webViewProvider;
    private Provider<app.offline4.DownloadCacheExpiryScheduler> downloadCacheExpirySchedulerProvider;
    private Provider<app.offline4.OfflinePreferencesSyncer> offlinePreferencesSyncerProvider;
    private Provider<app.core2.SessionLogoutManager> sessionLogoutManagerProvider;
    private Provider<androidx.lifecycle.LifecycleOwner> lifecycleOwnerProvider;
    private Provider<com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics> applicationLifecycleAnalyticsProvider;
    private Provider<java.lang.Integer> integerVersionCodeProvider;
    private Provider<com.zennetec.mobilesky.utils.AppVersionMigrator> appVersionMigratorProvider;
    private Provider<app.util.AlarmScheduler> alarmSchedulerProvider;
    private Provider<android.content.Intent> stopTrackingIntentProvider;
    private Provider<android.app.PendingIntent> stopTrackingPendingIntentProvider;
    private Provider<android.app.PendingIntent> locationPostPendingIntentProvider;
    private Provider<geolocation.AlarmScheduler> alarmSchedulerProvider2;
    private Provider<geolocation.GeolocationTrackingManager> geolocationTrackingManagerProvider2;
    private Provider<com.zennetec.mobilesky.location.GeolocationTrackingServiceManager> geolocationTrackingServiceManagerProvider;
    private Provider<app.data2.NowChatVisibility> nowChatVisibilityProvider;
    private Provider<app.notification.VaNotificationCanceller> vaNotificationCancellerProvider;
    private Provider<app.core2.FlagState> flagStateProvider;
    private Provider<app.core2.RxJavaPluginsWrapper> rxJavaPluginsWrapperProvider;
    private Provider<app.util.TimberUtils> timberUtilsProvider;
    private Provider<app.storage.VaultCleaner> vaultCleanerProvider;
    private Provider<app.core2.AppDelegate> appDelegateProvider;
    private Provider<app.notification.SkyPushMessagingServiceModel> skyPushMessagingServiceModelProvider;
    private Provider<app.settings.SettingsViewModel> settingsViewModelProvider;

    /**
     * All wiring happens here, on the thread that calls build(); afterwards every field is set,
     * and the inject methods and view-model lambdas rely on that.
     */
    private AppComponentImpl(Application application) {
      this.application = application;
      initialize();
    }

    /**
     * Providers are made in dependency order; the ones that take part in a cycle are made first
     * as DelegateFactory and given their delegate in order.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Factories below capture this field's current value, so it must already be a
      // DelegateFactory placeholder rather than null. SdkManager needs the analytics tracker,
      // which is built through the trace dispatcher, the tracer, the performance tracker and the
      // release family, and the release family takes SdkManager; the loop is closed by the
      // setDelegate call further down. A get() on the placeholder before that throws
      // IllegalStateException, and setDelegate may run only once, so initialize() must never run
      // twice.
      sdkManagerProvider = new DelegateFactory<>();
      releaseFamilyProvider = app.di6.ReleaseFamilyFactory.create(appModule2, sdkManagerProvider);
      // A second placeholder for the same reason: alpRepositoryProvider takes the document
      // repository and the document repository takes alpRepositoryProvider. Its delegate is set
      // right after sessionSourceProvider, the last of its inputs, exists.
      documentRepositoryProvider = new DelegateFactory<>();
      // Returns the builder's Application itself on every get; InstanceFactory also refuses a null
      // instance, which the builder has already ruled out.
      applicationProvider = InstanceFactory.create(application);
      // The Context, like most providers here, is wrapped in DoubleCheck: its first get asks
      // appModule2 once, and every later get returns that same object for this component.
      contextProvider = DoubleCheck.provider(app.di6.ProvidesContextFactory.create(appModule2, applicationProvider));
      // Made with its constructor rather than create(); either way it holds appModule2 and the
      // Context provider, and DoubleCheck keeps the flag computed at its first request for the
      // component's life.
      booleanProvidesFeatureFlagProvider = DoubleCheck.provider(new app.di6.ProvidesFeatureFlagFactory(appModule2, contextProvider));
      // One FirebaseApp built from the Application and the feature flag; performance and analytics
      // on the next lines, Crashlytics, SdkManager, AppDelegate and the installation-id lookup all
      // use this instance.
      firebaseAppFirebaseAppProvider = DoubleCheck.provider(app.di6.FirebaseAppFactory.create(firebaseModule, applicationProvider, booleanProvidesFeatureFlagProvider));
      firebasePerformanceProvider = DoubleCheck.provider(app.di6.PerformanceFactory.create(firebaseModule, firebaseAppFirebaseAppProvider, booleanProvidesFeatureFlagProvider));
      firebaseAnalyticsProvider = DoubleCheck.provider(app.di6.FirebaseAnalyticsFactory.create(firebaseModule, firebaseAppFirebaseAppProvider, applicationProvider, booleanProvidesFeatureFlagProvider));
      // Not memoized: each get goes back to the module with the SdkManager provider, so the URL
      // follows whatever SdkManager reports at that moment, and it can only be resolved once the
      // SdkManager delegate is set.
      stringProvidesBaseUrlProvider = app.di6.ProvidesBaseUrlFactory.create(appModule2, sdkManagerProvider);
      // The SDK configuration is read from the Context once; UrlUtils on the next line is built on
      // it and feeds the performance tracker, the deep-link resolver and the URL link handler.
      sdkConfigProvider = DoubleCheck.provider(app.data2.ConfigFactory.create(contextProvider));
      urlUtilsProvider = DoubleCheck.provider(app.util.UrlUtilsFactory.create(sdkConfigProvider));
      resourcesProvider = DoubleCheck.provider(app.di6.ResourcesFactory.create(appModule2, applicationProvider));
      // Takes the release family, which holds the SdkManager placeholder. The tracer, trace
      // dispatcher and analytics tracker built from this tracker all feed SdkManager, so this is
      // one link of the cycle that makes the placeholder necessary.
      firebasePerformanceTrackerProvider = DoubleCheck.provider(app.debugdrawer2.ResourceConfigFactory.create(firebasePerformanceProvider, stringProvidesBaseUrlProvider, urlUtilsProvider, resourcesProvider, releaseFamilyProvider));
      tracerProvider = DoubleCheck.provider(app.di6.ProvidesTaskFactory.create(trackerProvider, firebasePerformanceTrackerProvider));
      // The REST client comes from SdkManager and is not memoized here; the debug trace
      // repository, DurationLabels, the reference, search and users repositories, the attachment
      // uploader and several screens take this provider.
      restClientProvider = app.di6.RestClientFactory.create(appModule2, sdkManagerProvider);
      // Key material for the database key, each made once from SecureDbKeyUtil: the KeyStore, the
      // key-generation spec, a KeyGenerator built from that spec, and a Mac. KeyStoreManager takes
      // all four.
      keyStoreKeyStoreLoaderProvider = DoubleCheck.provider(app.storage.KeyStoreLoaderFactory.create(secureDbKeyUtil));
      keyGenParameterSpecProvider = DoubleCheck.provider(app.storage.KeySpecFactory.create(secureDbKeyUtil));
      keyGeneratorProvider = DoubleCheck.provider(app.storage.KeyGeneratorProvider.create(secureDbKeyUtil, keyGenParameterSpecProvider));
      macProvider = DoubleCheck.provider(app.storage.MacFactory.create(secureDbKeyUtil));
      // The Firebase installation id, which KeyStoreManager takes as its password (as SdkManager does for its storage).
      stringProvider = DoubleCheck.provider((Provider<java.lang.String>) () -> {
        try {
          // firebaseIdProviderProvider is read when this lambda runs, not when it is created; that
          // field is assigned further down in initialize(), so this provider must not be asked
          // before initialize() returns, or the read finds null.
          return firebaseIdProviderProvider.get().getFirebaseId(firebaseAppFirebaseAppProvider.get());
        } catch (com.zennetec.sdk.utils.FirebaseIdHelper.FirebaseIdTaskException e) {
          // The checked FirebaseIdTaskException is rethrown unchecked because Provider.get()
          // cannot declare it. DoubleCheck stores nothing when get() throws, so the next request
          // tries the installation-id lookup again.
          throw new RuntimeException(e);
        }
      });
      // Two more KeyStoreManager inputs, a SecretKeyFactory and the Base64 encoder, both made once
      // from databaseModule.
      secretKeyFactoryProvider = DoubleCheck.provider(app.storage.KeyFactoryProvider.create(databaseModule));
      base64EncoderProvider = DoubleCheck.provider(app.storage.DatabaseConfigFactory.create(databaseModule));
      firebaseCrashlyticsProvider = DoubleCheck.provider(app.di6.CrashlyticsFactory.create(firebaseModule, firebaseAppFirebaseAppProvider, booleanProvidesFeatureFlagProvider));
      // DoubleCheck.lazy defers Crashlytics: the logger can be created without creating the
      // Crashlytics instance, which is made on the Lazy's first get() and then reused.
      crashlyticsLoggerProvider = DoubleCheck.provider((Provider<app.core2.CrashlyticsLogger>) () -> new app.core2.CrashlyticsLogger(DoubleCheck.lazy(firebaseCrashlyticsProvider)));
      noOpCrashLoggerProvider = DoubleCheck.provider((Provider<app.logging.NoOpCrashLogger>) app.logging.NoOpCrashLogger::new);
      // The crash logger the rest of the graph uses (KeyStoreManager, the crash-reporting logger,
      // SdkManager, the PIN enforcer), built by appModule2 from both the Crashlytics logger
      // provider and the no-op logger provider.
      crashLoggerProvider = DoubleCheck.provider(app.di6.ProvidesHttpClientFactory.create(appModule2, crashlyticsLoggerProvider, noOpCrashLoggerProvider));
      // KeyStoreManager collects the key material above, the installation-id password from
      // stringProvider and the crash logger; the first request for it therefore also resolves a
      // FirebaseApp and an installation id.
      keyStoreManagerProvider = DoubleCheck.provider(app.storage.CryptoStoreFactory.create(keyStoreKeyStoreLoaderProvider, keyGeneratorProvider, macProvider, stringProvider, secretKeyFactoryProvider, base64EncoderProvider, crashLoggerProvider));
      // The database key string is derived from KeyStoreManager, once per component, at the first
      // request for anything built on the encrypted store.
      stringDatabaseKeyProvider = DoubleCheck.provider(app.storage.DatabaseKeyFactory.create(databaseModule, keyStoreManagerProvider));
      stringModuleStringProvider = DoubleCheck.provider(app.storage.ModuleStringFactory.create(databaseModule));
      sQLiteDatabaseHookProvider = DoubleCheck.provider(app.storage.DatabaseHookFactory.create(databaseModule, stringModuleStringProvider));
      supportFactoryProvider = DoubleCheck.provider(app.storage.SqlCipherFactory.create(databaseModule, stringDatabaseKeyProvider, sQLiteDatabaseHookProvider));
      // The storage chain: the database key and the SQLCipher hook (made from the module string)
      // build the SupportFactory, and this encrypted Room factory over the Context and that
      // SupportFactory builds the preferences store, the app database, the blob database and the
      // environments database below, so all of them share one key and hook.
      encryptedRoomFactoryProvider = DoubleCheck.provider(app.storage.SqlDatabaseFactory.create(contextProvider, supportFactoryProvider));
      storagePreferencesFactoryProvider = DoubleCheck.provider(app.storage.OfflineIndexFactory.create(encryptedRoomFactoryProvider));
      // Preferences are read through the encrypted preferences factory, so everything that takes
      // preferencesProviderProvider (debug drawer state, app preferences, favorites,
      // DurationLabels, PIN and geolocation preferences, offline user preferences) depends on the
      // whole key chain above.
      preferencesProviderProvider = DoubleCheck.provider(app.storage.PreferencesProviderFactory.create(databaseModule, storagePreferencesFactoryProvider));
      debugDrawerStateProvider = DoubleCheck.provider(app.debugdrawer2.ConnectivityMonitorFactory.create(preferencesProviderProvider));
      // Not memoized: each get asks the module again with the memoized debug drawer state; only
      // the debug trace repository takes it.
      booleanFlagProvider = app.di6.FlagFactory.create(appModule2, debugDrawerStateProvider);
      // The debug trace repository sits on the REST client, which comes from SdkManager; through
      // the trace dispatcher and the analytics tracker on the next lines it also feeds SdkManager,
      // another link of the placeholder cycle.
      debugTraceRepositoryProvider = DoubleCheck.provider(app.debugdrawer2.OfflineSettingsFactory.create(restClientProvider, booleanFlagProvider));
      performanceTraceDispatcherProvider = DoubleCheck.provider(app.debugdrawer2.TraceInterceptorFactory.create(tracerProvider, debugTraceRepositoryProvider));
      // Both the analytics tracker and the metric recorder built here are SdkManager inputs, so
      // everything they capture has to be wired before the setDelegate call below.
      analyticsTrackerProvider = DoubleCheck.provider(app.di6.AnalyticsTrackerFactory.create(appModule2, performanceTraceDispatcherProvider));
      metricRecorderProvider = DoubleCheck.provider(app.di6.ReportStoreFactory.create(appModule2, debugTraceRepositoryProvider));
      // The data-wipe handler, its policy, the RestrictionsManager and the config provider feed
      // the restrictions component, from which the app config, MAM intent, collection-block,
      // browser and email providers are derived.
      dataWipeHandlerProvider = DoubleCheck.provider((Provider<app.account.DataWipeHandler>) () -> new app.account.DataWipeHandler(contextProvider.get()));
      dataWipePolicyProvider = DoubleCheck.provider(app.di6.WorkerConfigFactory.create(appModule2, dataWipeHandlerProvider));
      restrictionsManagerProvider = DoubleCheck.provider(app.di6.RestrictionsManagerFactory.create(appModule2, contextProvider));
      configProviderProvider = DoubleCheck.provider(app.di6.ConfigProviderFactory.create(appModule2));
      // Telemetry built over the Crashlytics, performance and analytics instances and the feature
      // flag; the restrictions component takes it, and telemetryProvider later exposes this same
      // object as app.telemetry.Telemetry.
      firebaseAnalyticsTrackerProvider = DoubleCheck.provider(app.core2.TelemetryFactory.newFactory(firebaseCrashlyticsProvider, firebasePerformanceProvider, firebaseAnalyticsProvider, booleanProvidesFeatureFlagProvider));
      linksComponentProvider = DoubleCheck.provider(app.di6.RestrictionsRepositoryFactory.create(appModule2, dataWipePolicyProvider, restrictionsManagerProvider, configProviderProvider, firebaseAnalyticsTrackerProvider));
      appConfigManagerProvider = DoubleCheck.provider(app.di6.AppConfigManagerFactory.create(appModule2, linksComponentProvider));
      mamAuthIntentDelegateProvider = DoubleCheck.provider(app.di6.ProvidesSyncManagerFactory.create(appModule2, linksComponentProvider));
      crashReportingLoggerProvider = DoubleCheck.provider(app.di6.ProvidesStorageFactory.create(appModule2, crashLoggerProvider));
      collectionBlockSourceProvider = DoubleCheck.provider(app.di6.ProfileFactory.create(appModule2, linksComponentProvider));
      // The collection-block status, derived from the restrictions component through its source,
      // is an SdkManager input and is also read by the intent factory, the environments screen and
      // video previews.
      collectionBlockStatusProvider = DoubleCheck.provider(app.di6.ConfigurationFactory.create(appModule2, collectionBlockSourceProvider));
      // Not memoized: each get asks appModule2 to produce the SkyNowApp from the Application
      // provider.
      skyNowAppProvider = app.di6.SkyNowAppFactory.create(appModule2, applicationProvider);
      firebaseIdProviderProvider = DoubleCheck.provider((Provider<app.util.FirebaseIdProvider>) () -> new app.util.FirebaseIdProvider());
      contentResolverProvider = app.di6.ProvidesContentResolverFactory.create(appModule2, contextProvider);
      // DoubleCheck.lazy(sdkManagerProvider) lets AdaptiveAuthProvider be created while SdkManager
      // is still being built, since it is one of SdkManager's inputs; SdkManager itself is fetched
      // only when the provider first calls get() on that Lazy. The other five inputs are resolved
      // when this lambda first runs.
      adaptiveAuthProviderProvider = DoubleCheck.provider((Provider<app.core2.AdaptiveAuthProvider>) () -> new app.core2.AdaptiveAuthProvider(firebaseAppFirebaseAppProvider.get(), firebaseIdProviderProvider.get(), analyticsTrackerProvider.get(), contentResolverProvider.get(), resourcesProvider.get(), DoubleCheck.lazy(sdkManagerProvider)));
      // Closes the first cycle: from here, a get() on sdkManagerProvider builds one SdkManager for
      // the component from serviceNowFactory and twelve providers. This call must follow the
      // assignment of every provider passed to it, since create() captures the field values, and
      // precede the first get() of anything that reaches SdkManager.
      DelegateFactory.setDelegate(sdkManagerProvider, DoubleCheck.provider(app.di6.ProvidesCoreFactory.create(serviceNowFactory, contextProvider, analyticsTrackerProvider, metricRecorderProvider, firebaseAppFirebaseAppProvider, crashLoggerProvider, appConfigManagerProvider, mamAuthIntentDelegateProvider, firebaseAnalyticsProvider, crashReportingLoggerProvider, collectionBlockStatusProvider, skyNowAppProvider, adaptiveAuthProviderProvider)));
      // The module factories on appModule2 and sdkManagerProvider from here on are not memoized in
      // this class; each get asks the module again with the memoized SdkManager.
      analyticsTrackerProvider2 = app.di6.SdkAnalyticsFactory.create(appModule2, sdkManagerProvider);
      pushNotificationJsonMapperProvider = DoubleCheck.provider(app.di6.AppDatabaseFactory.create(sdkManagerProvider));
      // The app database is an encrypted Room database built with the push-notification JSON
      // mapper; both the mapper and the database also take SdkManager.
      appDatabaseProvider = DoubleCheck.provider(app.di6.ProvidesAppDatabaseFactory.create(encryptedRoomFactoryProvider, pushNotificationJsonMapperProvider, sdkManagerProvider));
      appPreferencesProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.AppPreferencesFactory.create(applicationProvider, preferencesProviderProvider));
      eventTrackerProvider = app.di6.ProvidesAnalyticsFactory.create(appModule2, sdkManagerProvider);
      // One OfflineModeManager for the component. Preferences, SdkManager and the crash-reporting
      // logger are fetched when it is created, while the event tracker and SDK analytics are
      // handed over as providers and resolved by the manager when it uses them.
      offlineModeManagerProvider = DoubleCheck.provider((Provider<app.core2.OfflineModeManager>) () -> new app.core2.OfflineModeManager(appPreferencesProvider.get(), eventTrackerProvider, sdkManagerProvider.get(), analyticsTrackerProvider2, crashReportingLoggerProvider.get()));
      offlineRepositoryProvider = app.di6.SyncFactory.create(appModule2, sdkManagerProvider);
      chartReportViewModelProvider = app.content.ProfileServiceFactory.create(sdkManagerProvider, resourcesProvider, performanceTraceDispatcherProvider);
      // Blob storage, one instance per layer: a blob database from the encrypted Room factory, a
      // blob cache over it, a parcelable cache over that, and the feeds and chart caches on the
      // parcelable cache.
      blobDatabaseProvider = DoubleCheck.provider(app.di6.BlobDatabaseFactory.create(encryptedRoomFactoryProvider));
      blobCacheProvider = DoubleCheck.provider(app.di6.ProvidesBlobRepositoryFactory.create(appModule2, blobDatabaseProvider));
      parcelableCacheProvider = DoubleCheck.provider(app.di6.ProvidesBlobStoreFactory.create(appModule2, blobCacheProvider));
      feedsCacheProvider = DoubleCheck.provider(app.actions2.ServiceBoundEntryFactory.create(parcelableCacheProvider));
      chartCacheProvider = DoubleCheck.provider(app.actions2.ServiceBoundFactory.create(parcelableCacheProvider));
      documentUiRulesProcessorProvider = app.di6.DocumentUiRulesProcessorFactory.create(appModule2, sdkManagerProvider);
      clockProvider = DoubleCheck.provider((Provider<app.util.Clock>) () -> new app.util.Clock());
      locationProviderProvider = DoubleCheck.provider(app.destination.LocationProvider_Factory.create(applicationProvider));
      // A plain lambda without DoubleCheck: every get makes a new permission helper on the shared
      // Context.
      parameterDocumentLocationPermissionHelperProvider = () -> new referencelist.paging.ParameterDocumentLocationPermissionHelper(contextProvider.get());
      fullDocumentNetworkModelJsonDeserializerProvider = app.di6.DocumentDeserializerFactory.create(appModule2, sdkManagerProvider);
      parameterPerformanceTracerProvider = DoubleCheck.provider((Provider<app.di.ParameterPerformanceTracer>) () -> new app.di.ParameterPerformanceTracer(performanceTraceDispatcherProvider.get()));
      quebecParameterTemplateModelTransformerProvider = DoubleCheck.provider((Provider<app.quebec.QuebecParameterTemplateModelTransformer>) app.quebec.QuebecParameterTemplateModelTransformer::new);
      // The parameter document service takes nine providers, among them the location helper above
      // as a provider and the memoized offline mode manager.
      parameterDocumentViewModelProvider = DoubleCheck.provider(app.content.DocumentSyncServiceFactory.create(documentUiRulesProcessorProvider, sdkManagerProvider, clockProvider, locationProviderProvider, parameterDocumentLocationPermissionHelperProvider, fullDocumentNetworkModelJsonDeserializerProvider, parameterPerformanceTracerProvider, quebecParameterTemplateModelTransformerProvider, offlineModeManagerProvider));
      // Captures the document repository placeholder, which is where the second cycle enters; that
      // placeholder's delegate is only set further down.
      alpRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.SessionRepositoryFactory.create(sdkManagerProvider, offlineModeManagerProvider, offlineRepositoryProvider, documentRepositoryProvider, chartReportViewModelProvider, feedsCacheProvider, chartCacheProvider, performanceTraceDispatcherProvider, parameterDocumentViewModelProvider));
      offlineWriteBackManagerProvider = app.di6.ProvidesConfigFactory.create(appModule2, sdkManagerProvider);
      emptyStateHandlerProvider = DoubleCheck.provider((Provider<app.content.EmptyStateHandler>) app.content.EmptyStateHandler::new);
      favoriteStoreProvider = DoubleCheck.provider(app.content.SessionRepositoryFactory.create(sdkManagerProvider, preferencesProviderProvider, performanceTraceDispatcherProvider));
      documentFactoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.NetworkBoundFactory.create(offlineModeManagerProvider));
      // The refresh machinery, all from appProvidersModule. DoubleCheck keeps one
      // ApiVersionSource, MobilePropertiesHub, event logger, refresh AppSession, navigation stack
      // manager, search source, gateway and session source; the observable, value, state, record,
      // lookup, refresh-handler and state-store providers are bare lambdas, so each get calls the
      // module function again over those shared objects.
      apiVersionSourceProvider = DoubleCheck.provider((Provider<apiversion.ApiVersionSource>) () -> appProvidersModule.provideApiVersionProvider(sdkManagerProvider.get()));
      mobilePropertiesHubProvider = DoubleCheck.provider((Provider<properties.MobilePropertiesHub>) () -> appProvidersModule.provideClientRefreshConfigurationManager(apiVersionSourceProvider.get()));
      observableProvider = () -> appProvidersModule.provideClientRefreshConfigurationObserver(mobilePropertiesHubProvider.get());
      valueProvider = () -> appProvidersModule.provideClientConfigurationStatusProvider(observableProvider.get());
      eventLoggerProvider = DoubleCheck.provider((Provider<app.screen.refresh.EventLogger>) appProvidersModule::provideLogger);
      refreshMessageProvider = () -> appProvidersModule.provideDefaultRefreshMessageProvider(applicationProvider.get());
      appSessionProvider2 = DoubleCheck.provider((Provider<app.refresh2.AppSession>) () -> appProvidersModule.provideRefreshEventManager(refreshMessageProvider.get()));
      stateProvider = () -> appProvidersModule.provideRefreshEventObserver(appSessionProvider2.get());
      navigationStackManagerProvider = DoubleCheck.provider((Provider<app.navigation2.NavigationStackManager>) appProvidersModule::provideNavigationStackManager);
      searchSourceProvider = DoubleCheck.provider((Provider<navigation.tabs.SearchSource<app.navigation2.NavigationState, app.navigation.LinkItem>>) () -> appProvidersModule.provideStaleScreenManager(navigationStackManagerProvider.get()));
      recordSourceProvider = () -> appProvidersModule.provideUserNavigationObserver(searchSourceProvider.get());
      lookupProvider = () -> appProvidersModule.provideStaleScreenStatusProvider(searchSourceProvider.get());
      refreshHandlerProvider = () -> appProvidersModule.provideRefreshMapProvider(observableProvider.get(), searchSourceProvider.get(), eventLoggerProvider.get());
      stateStoreProvider = appProvidersModule::provideRefreshScreenEventProvider;
      // The gateway combines the lookup, refresh handler, state store, value provider and logger;
      // because it is memoized, the bare lambdas it reads run only once, when the gateway is first
      // built.
      gatewayProvider = DoubleCheck.provider((Provider<app.gateway.Gateway>) () -> appProvidersModule.provideRefreshLogicHandler(lookupProvider.get(), refreshHandlerProvider.get(), stateStoreProvider.get(), valueProvider.get(), eventLoggerProvider.get()));
      // The session source, fed by the logger, observable, state, record source and gateway, is
      // the last input of the document repository, which is why that delegate is set right after
      // it.
      sessionSourceProvider = DoubleCheck.provider((Provider<session.SessionSource>) () -> appProvidersModule.provideRefreshController(eventLoggerProvider.get(), observableProvider.get(), stateProvider.get(), recordSourceProvider.get(), gatewayProvider.get()));
      // Closes the second cycle with one document repository for the component, built from
      // thirteen providers; alpRepositoryProvider, created above with the placeholder, now reaches
      // this instance.
      DelegateFactory.setDelegate(documentRepositoryProvider, DoubleCheck.provider(app.content.DocumentRepositoryFactory.create(sdkManagerProvider, offlineModeManagerProvider, offlineRepositoryProvider, alpRepositoryProvider, offlineWriteBackManagerProvider, emptyStateHandlerProvider, performanceTraceDispatcherProvider, favoriteStoreProvider, resourcesProvider, documentUiRulesProcessorProvider, documentFactoryProvider, parameterDocumentViewModelProvider, sessionSourceProvider)));
      // A subject built once by the first app module; DurationLabels on the next line takes it
      // with preferences and the REST client.
      subjectProvider = DoubleCheck.provider(app.di2.PropertiesSubjectFactory.create(appModule));
      // DurationLabels is handed out as the provider itself in many places (the footer, view
      // models, fragments, SignDialog), so those receivers resolve it when they use it; a few take
      // the instance.
      durationLabelsProvider = DoubleCheck.provider(com.zennetec.sdk.properties.GeolocationSettingsFactory.create(preferencesProviderProvider, subjectProvider, restClientProvider));
      // Bare lambda: each get calls the module again over the one MobilePropertiesHub; the
      // application and user-client repositories take it.
      mobilePropertiesListenerProvider = () -> appProvidersModule.provideClientRefreshConfigurationProvider(mobilePropertiesHubProvider.get());
      applicationRepositoryProvider = DoubleCheck.provider(app.content.RepositoryFactory.create(appDatabaseProvider, sdkManagerProvider, offlineRepositoryProvider, offlineModeManagerProvider, documentRepositoryProvider, releaseFamilyProvider, durationLabelsProvider, mobilePropertiesListenerProvider));
      // The environments database is another encrypted Room database; the environments DAO and the
      // location DAO further down are both built on it.
      environmentsDatabaseProvider = DoubleCheck.provider(app.di6.EnvironmentsDatabaseFactory.create(encryptedRoomFactoryProvider));
      environmentsDaoProvider = DoubleCheck.provider(app.di6.EnvironmentsDaoFactory.create(appModule2, environmentsDatabaseProvider));
      appSessionProvider = app.di6.AppSessionFactory.create(appModule2, sdkManagerProvider);
      deviceTrustUIManagerProvider = DoubleCheck.provider(app.environments.ProviderFactory.create(appSessionProvider));
      // EnvironmentManager gathers the Context, the environments DAO, the app config manager and
      // the device-trust UI manager, which in turn takes the unmemoized torvivex AppSession from
      // SdkManager.
      environmentManagerProvider = DoubleCheck.provider(app.content.EnvironmentManagerFactory.create(contextProvider, environmentsDaoProvider, appConfigManagerProvider, deviceTrustUIManagerProvider));
      impersonationManagerProvider = app.di6.ListenerFactory.create(appModule2, sdkManagerProvider);
      notificationManagerCompatProvider = app.di6.NotificationManagerCompatFactory.create(appModule2, contextProvider);
      stringStringResourceProvider = app.di6.StringResourceFactory.create(appModule2, resourcesProvider);
      // One push-notification repository, built from SdkManager, the app database, the
      // notification manager compat, resources, a string resource, offline state and app
      // preferences; the push poster, the push notification manager, the tab screen and the
      // notification inbox all reach this instance.
      pushNotificationsRepositoryProvider = DoubleCheck.provider(app.content.NotificationServiceFactory.create(sdkManagerProvider, appDatabaseProvider, notificationManagerCompatProvider, resourcesProvider, stringStringResourceProvider, offlineModeManagerProvider, appPreferencesProvider));
      defaultThemeColorsProvider = DoubleCheck.provider((Provider<app.theme.DefaultThemeColors>) () -> new app.theme.DefaultThemeColors(contextProvider.get()));
      // ThemeColorHolder wraps the default colors from the Context; themeColors2Provider, the
      // notification builder factory, the user-client repository and logout all read through this
      // one holder.
      themeColorHolderProvider = DoubleCheck.provider((Provider<app.theme.ThemeColorHolder>) () -> new app.theme.ThemeColorHolder(defaultThemeColorsProvider.get()));
      scriptSyncManagerProvider = app.di6.ScriptSyncManagerFactory.create(appModule2, sdkManagerProvider);
      scriptEvaluatorProvider = app.di6.ScriptEvaluatorFactory.create(appModule2, sdkManagerProvider);
      alComponentProvider = DoubleCheck.provider((Provider<app.environment.AlComponent>) () -> new app.environment.AlComponent());
      metadataRepositoryProvider = app.di6.MetadataRepositoryFactory.create(appModule2, sdkManagerProvider);
      // The user-client repository takes twenty-two providers, including both placeholder-backed
      // repositories, so it can only be built after both delegates are set; the tab manager, the
      // environments view model and logout depend on it.
      userClientRepositoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.repository.RepositoryFactory.create(contextProvider, sdkManagerProvider, appDatabaseProvider, documentRepositoryProvider, applicationRepositoryProvider, alpRepositoryProvider, chartReportViewModelProvider, environmentManagerProvider, impersonationManagerProvider, favoriteStoreProvider, pushNotificationsRepositoryProvider, parcelableCacheProvider, offlineModeManagerProvider, offlineRepositoryProvider, themeColorHolderProvider, performanceTraceDispatcherProvider, scriptSyncManagerProvider, scriptEvaluatorProvider, alComponentProvider, mobilePropertiesListenerProvider, metadataRepositoryProvider, appPreferencesProvider));
      // Not memoized: every get asks the module for the theme colors over the one holder; nearly
      // every screen's theme field is filled from here.
      themeColors2Provider = app.di6.TrackerFactory.create(appModule2, themeColorHolderProvider);
      navigationStackObserverProvider = () -> appProvidersModule.provideNavigationStackObserver(navigationStackManagerProvider.get());
      // getInstance() returns the factory's shared instance; the tab manager on the next line
      // takes it with the user-client repository, event tracker, theme colors, offline state and
      // navigation stack observer.
      tabBarManagerProvider = com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarManagerFactory.getInstance();
      tabManagerProvider = DoubleCheck.provider(com.zennetec.mobilesky.ui.dynamic_menu.core.TabManagerFactory.create(contextProvider, userClientRepositoryProvider, eventTrackerProvider, themeColors2Provider, offlineModeManagerProvider, navigationStackObserverProvider, tabBarManagerProvider));
      chartAccessibilityPrefsProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.ConfigDependentFactory.create(preferencesProviderProvider, durationLabelsProvider));
      networkMonitorProvider = app.di6.ProvidesRepositoryFactory.create(appModule2, sdkManagerProvider);
      // attachmentSyncServiceProvider is read when this lambda first runs, not now; it is assigned
      // further down, so the loader must not be requested before initialize() returns.
      videoThumbnailLoaderProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.utils.VideoThumbnailLoader>) () -> new com.zennetec.mobilesky.utils.VideoThumbnailLoader(offlineModeManagerProvider.get(), attachmentSyncServiceProvider.get()));
      // A method reference, not memoized: each get runs viewModelFactory(), which builds a new
      // view-model map and a new ViewModelFactory over it.
      factoryProvider = this::viewModelFactory;
      virtualAgentManagerProvider = app.di6.ProvidesLoggerFactory.create(appModule2, sdkManagerProvider);
      fileStoreProvider = app.di6.ProvidesSyncFactory.create(appModule2, sdkManagerProvider);
      externalBrowserManagerProvider = DoubleCheck.provider(app.di6.ExternalBrowserManagerFactory.create(appModule2, linksComponentProvider));
      emailSenderProvider = DoubleCheck.provider(app.di6.EmailSenderFactory.create(appModule2, linksComponentProvider));
      mobileAppDeepLinkUtilProvider = DoubleCheck.provider((Provider<deeplink.MobileAppDeepLinkUtil>) deeplink.MobileAppDeepLinkUtil::new);
      dialogHelperProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.utils.DialogHelper>) com.zennetec.mobilesky.utils.DialogHelper::new);
      // The intent factory, once, from the collection-block status and the app config manager; the
      // global-search query handler, the URL link handler, the attachment actions and many screens
      // use it.
      intentFactoryProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.IntentFactoryProvider.create(collectionBlockStatusProvider, appConfigManagerProvider));
      globalSearchQueryProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.ActionPresenterFactory.create(mobileAppDeepLinkUtilProvider, dialogHelperProvider, intentFactoryProvider));
      customTabsOptionsProvider = app.di6.AuthenticatorFactory.create(appModule2, themeColors2Provider);
      stringDeepLinkHostProvider = DoubleCheck.provider(app.di6.DeepLinkHostFactory.create(appModule2, resourcesProvider));
      stringDeepLinkSchemeProvider = DoubleCheck.provider(app.di6.DeepLinkSchemeFactory.create(appModule2, resourcesProvider));
      firebaseDynamicLinkResolverProvider = DoubleCheck.provider((Provider<app.content.FirebaseDynamicLinkResolver>) app.content.FirebaseDynamicLinkResolver::new);
      // The deep-link resolver combines the scheme and host read from resources, the Firebase
      // dynamic-link resolver, the release family and UrlUtils; it is one instance for the
      // component and also reaches ActionManager, the web page fragment and logout.
      deepLinkResolverProvider = DoubleCheck.provider(app.deeplink.ConfigurationFactory.create(stringDeepLinkSchemeProvider, stringDeepLinkHostProvider, firebaseDynamicLinkResolverProvider, releaseFamilyProvider, urlUtilsProvider));
      // The URL link handler brings together the browser manager, email sender, global-search
      // query, custom-tab options, dialog helper, deep-link resolver, UrlUtils and intent factory;
      // the clickable-span builder and most document view models use this one instance.
      urlLinkHandlerProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.ServiceFactory.create(externalBrowserManagerProvider, emailSenderProvider, globalSearchQueryProvider, customTabsOptionsProvider, dialogHelperProvider, deepLinkResolverProvider, urlUtilsProvider, intentFactoryProvider));
      clickableSpanBuilderProvider = DoubleCheck.provider((Provider<app.activitystream.ClickableSpanBuilder>) () -> new app.activitystream.ClickableSpanBuilder(urlLinkHandlerProvider.get()));
      stringUnboundProvider = unbound("java.lang.String");
      userRepositoryProvider = app.di6.ProvidesPropertiesFactory.create(appModule2, sdkManagerProvider);
      // The footer presenter keeps the SDK analytics tracker and DurationLabels as providers but
      // fetches theme colors and the user repository when it is first created.
      footerPresenterProvider = DoubleCheck.provider((Provider<app.footer.ui.FooterPresenter>) () -> new app.footer.ui.FooterPresenter(analyticsTrackerProvider2, themeColors2Provider.get(), userRepositoryProvider.get(), durationLabelsProvider));
      linkResultMapperProvider = DoubleCheck.provider((Provider<app.deeplink.LinkResultMapper>) app.deeplink.LinkResultMapper::new);
      // Assigned here but already referenced by the video thumbnail loader's lambda above, which
      // reads the field only when it runs.
      attachmentSyncServiceProvider = app.di6.ScheduleFactory.create(appModule2, sdkManagerProvider);
      htmlOfflineRewriterProvider = DoubleCheck.provider((Provider<app.offline3.HtmlOfflineRewriter>) () -> new app.offline3.HtmlOfflineRewriter(attachmentSyncServiceProvider.get()));
      pdfPageRendererProvider = DoubleCheck.provider((Provider<app.destination.PdfPageRenderer>) () -> new app.destination.PdfPageRenderer(contextProvider.get()));
      // Method reference to the constructor: a new ScrollAxisLocker on every get.
      scrollAxisLockerProvider = app.scroll.ScrollAxisLocker::new;
      webViewClientNetworkTokenHandlerProvider = app.di6.SessionManagerFactory.create(appModule2, sdkManagerProvider);
      mapProvider = this::viewModels;
      // One ViewModelFactory for the component, made by ViewModelFactory_Factory from mapProvider;
      // screens injected from viewModelFactoryProvider share it, while those given factoryProvider
      // get a factory of their own each time.
      viewModelFactoryProvider = DoubleCheck.provider(app.viewmodel2.ViewModelFactory_Factory.create(mapProvider));
      permissionFacadeProvider = DoubleCheck.provider((Provider<permission.PermissionFacade>) () -> new permission.PermissionFacade(contextProvider.get()));
      // The permission controller wraps one PermissionFacade on the Context; both are memoized, so
      // every screen and the geolocation settings view model share the same pair.
      permissionControllerProvider = DoubleCheck.provider((Provider<permission.PermissionController>) () -> new permission.PermissionController(permissionFacadeProvider.get()));
      customMapPerformanceTrackerProvider = DoubleCheck.provider(app.viewmodel.ReferenceProvider.create(performanceTraceDispatcherProvider));
      // app/di7 IndoorMapUiModule.createIndoorMapLauncher / createPropertyParser / createFragmentFactory, and
      // IndoorMapModule.provideFentelinTemplateUseCase: the provider the template names picks the map screen.
      customMapLauncherProvider = () -> new app.custommap2.IndoorMapProviderRouter(new app.map.provider.ProviderTypeResolver(),
          new indoormap.fentelin.FentelinMapRepository(new indoormap.template.FentelinTemplateResolver(sgvDecoratorProvider.get(),
              new app.indoormap.template.CustomMapFentelinMapper(new app.callbacks.ResourceValueProvider(resourcesProvider.get())))));
      // A second way into the encrypted store, beside the Room factory: SqlOpenerSingletons wraps
      // an opener on the Context, a memoized cursor factory and the same SQLCipher hook, and
      // SqlDatabase below combines the same database key with that opener and a flusher built on
      // the SQLCipher library loader.
      sqlOpenerProvider = com.zennetec.storage.SqlOpenerSingletons.provider(com.zennetec.storage.SqlOpenerFactory.create(contextProvider, DoubleCheck.provider(app.storage.CursorFactoryFactory.create(databaseModule)), sQLiteDatabaseHookProvider));
      sqlCipherLibLoaderProvider = DoubleCheck.provider(app.storage.OfflineStoreFactory.create(contextProvider));
      storageFlusherProvider = DoubleCheck.provider(app.storage.DownloadDaoFactory.create(databaseModule, sqlCipherLibLoaderProvider));
      sqlDatabaseProvider = DoubleCheck.provider(app.storage.SqlDatabase_Factory.create(stringDatabaseKeyProvider, sqlOpenerProvider, storageFlusherProvider));
      cursorMapperProvider = DoubleCheck.provider(app.storage.ConfigFactory.create(databaseModule));
      // The query runner over SqlDatabase and a cursor mapper; the debug settings screen is the
      // one injected with it.
      queryRunnerProvider = DoubleCheck.provider(app.storage.RepositoryFactory.create(sqlDatabaseProvider, cursorMapperProvider));
      debugPreferencesProvider = DoubleCheck.provider(app.debugdrawer.DetailPresenterFactory.create(preferencesProviderProvider));
      // The destination router takes the document repository and offline state; it is not memoized
      // in this class and reaches the fragment navigator, the alert screen, the tab screen and the
      // deep-link destinations.
      destinationRouterProvider = app.destination.DestinationRouterProvider.create(documentRepositoryProvider, offlineModeManagerProvider);
      errorDialogRouterProvider = app.deeplink.ErrorDialogRouter::new;
      alertMessageFormatterProvider = app.di6.ResourceFactory.create(resourcesProvider);
      // The four reference-list adapter providers are not memoized in this class; the parameter
      // template adapter receives them as providers, not instances.
      singleSelectReferenceListAdapterProvider = app.inject.SettingsFactory.create(themeColors2Provider);
      referenceListAdapterProvider = app.inject.ClientFactory.create(themeColors2Provider);
      multiSelectReferenceListAdapterProvider = app.inject.PrefsFactory.create(themeColors2Provider);
      selectedItemWithDisplayValueAdapterProvider = app.inject.PresenterFactory.create(themeColors2Provider, offlineModeManagerProvider);
      // app/di7 IndoorMapUiModule.createIndoorMapReservationWrapper and the functions that feed it (createIndoorMapReservationControllerFactory,
      // createReservationsMapController with IndoorMapModule's map controller, createReservationDataFactory,
      // createParameterScreenWritebackManagerFactory, createReservationErrorHandler, CoreModule.provideDispatcherProvider, createPropertyParser).
      indoorMapLauncherProvider = this::indoorMapReservationConductor;
      // The main-thread Handler and the reference-list loader from their factories; the parameter
      // template adapter, the reference-list and choice fragments and the notification sound
      // manager take them.
      handlerProvider = app.di6.MainHandlerFactory.create(appModule2);
      referenceListLoaderProvider = app.inject.ModelFactory.create();
      // The reservation launcher (app/di7 IndoorMapUiModule.createIndoorMapReservationWrapper) is left out with that
      // module (its reservation state, README): the parameter screen's adapter gets a launcher that
      // asks for the binding only when a custom-map input launches it.
      app.indoormap2.IndoorMapLauncher indoorMapLauncherOnLaunch = new app.indoormap2.IndoorMapLauncher() {
        @Override
        public Object launch(app.indoormap2.IndoorMapReservationWrapperViewModel wrapperViewModel, indoormap.reservation.IndoorMapReservationViewModel viewModel, app.parametermap.CustomMapViewModel customMapViewModel, app.di.ParameterViewModel parameterViewModel, app.databinding.IndoorMapReservationBinding binding, android.widget.FrameLayout frameLayout, com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input, androidx.lifecycle.LifecycleOwner lifecycleOwner, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
          // Each launch asks indoorMapLauncherProvider, an unmemoized method reference, so every
          // launch builds a new reservation conductor with its own controllers. launch takes a
          // Continuation, so it is a Kotlin suspend function seen from Java; returning the inner
          // call's result unchanged passes on its suspension marker, so the caller suspends and
          // resumes as it would with the conductor itself.
          return indoorMapLauncherProvider.get().launch(wrapperViewModel, viewModel, customMapViewModel, parameterViewModel, binding, frameLayout, input, lifecycleOwner, continuation);
        }
      };
      // One parameter template adapter for the component. It fetches the file store, offline
      // state, tracer, handler and loader when first built, keeps the four list adapters, theme
      // colors and release family as providers, and gets the deferred launcher above instead of a
      // conductor.
      parameterTemplateAdapterProvider = DoubleCheck.provider((Provider<app.parameter.ParameterTemplateAdapter>) () -> new app.parameter.ParameterTemplateAdapter(fileStoreProvider.get(), offlineModeManagerProvider.get(), singleSelectReferenceListAdapterProvider, referenceListAdapterProvider, multiSelectReferenceListAdapterProvider, selectedItemWithDisplayValueAdapterProvider, parameterPerformanceTracerProvider.get(), themeColors2Provider, releaseFamilyProvider, indoorMapLauncherOnLaunch, handlerProvider.get(), referenceListLoaderProvider.get()));
      // The section and page adapters each hold the provider of the level below, not an instance;
      // the parameter fragment is injected with the memoized page adapter.
      sectionAdapterProvider = DoubleCheck.provider((Provider<app.parameter.SectionAdapter>) () -> new app.parameter.SectionAdapter(parameterTemplateAdapterProvider));
      pageAdapterProvider = DoubleCheck.provider((Provider<app.parameter.PageAdapter>) () -> new app.parameter.PageAdapter(sectionAdapterProvider));
      appInstallCheckerProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.ContextFactory.create(contextProvider));
      // Not memoized: each get makes a new SingleLiveEvent; the snackbar presenter receives the
      // provider itself.
      singleLiveEvent2Provider = app.livedata.SingleLiveEvent::new;
      snackbarPresenterProvider = DoubleCheck.provider((Provider<snackbar.SnackbarPresenter>) () -> new snackbar.SnackbarPresenter(appInstallCheckerProvider.get(), singleLiveEvent2Provider));
      // The snackbar action observer's factory holds the one snackbar presenter; the parameter
      // fragment and the tab screen take it.
      snackbarActionObserverProvider = app.destination.SnackbarActionObserver_Factory.create(snackbarPresenterProvider);
      detailedErrorHandlerProvider = DoubleCheck.provider((Provider<app.errors.DetailedErrorHandler>) () -> new app.errors.DetailedErrorHandler());
      // The login error reporter shares the one DetailedErrorHandler with the rule-error presenter
      // and each offline snackbar controller.
      loginErrorReporterProvider = DoubleCheck.provider((Provider<app.environments.LoginErrorReporter>) () -> new app.environments.LoginErrorReporter(detailedErrorHandlerProvider.get(), firebaseAnalyticsProvider.get()));
      // A view of themeColors2Provider typed as ThemeColors, which type-checks because a
      // ThemeColors2 is a ThemeColors; both bindings reach the same module call.
      themeColorsProvider = (Provider<app.theme.ThemeColors>) () -> themeColors2Provider.get();
      networkHelperProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.utils.NetworkHelper>) () -> new com.zennetec.mobilesky.utils.NetworkHelper());
      searchEditTextPadderProvider = app.globalsearch.SearchEditTextPadder::new;
      scheduleManagerProvider = app.di6.ChannelClientFactory.create(appModule2, sdkManagerProvider);
      // Outbox sync: the outbox manager from SdkManager, an RxJava Scheduler from appModule2, and
      // one OutboxSyncManager built over them with the offline repository, offline state and SDK
      // analytics.
      outboxManagerProvider = app.di6.ProvidesOfflineFactory.create(appModule2, sdkManagerProvider);
      schedulerProvider = app.di6.SettingsFactory.create(appModule2);
      outboxSyncManagerProvider = DoubleCheck.provider(app.offline4.CacheWorkerFactory.create(outboxManagerProvider, schedulerProvider, offlineRepositoryProvider, offlineModeManagerProvider, analyticsTrackerProvider2));
      clipboardHelperProvider = DoubleCheck.provider((Provider<app.util.ClipboardHelper>) () -> new app.util.ClipboardHelper());
      // The security policy reads DurationLabels, the Context and the clipboard helper; it is one
      // instance, handed to most activities and to the PIN manager.
      securityPolicyProvider = DoubleCheck.provider(app.di6.SecurityPolicyFactory.create(appModule2, durationLabelsProvider, contextProvider, clipboardHelperProvider));
      // A java.io.File from appModule2 over the Context, not memoized; attachment screens, upload
      // view models and the attachment actions take it.
      fileProvider = app.di6.CacheDirFactory.create(appModule2, contextProvider);
      // These callback and handler bindings come from unbound(), so the bridge, flow-listener and
      // web-client providers that need them throw IllegalStateException on any get.
      // injectCabrilloWebViewFragment does not use them: it builds its own bridge and client on
      // the fragment itself.
      viewLayoutCabrilloCallbackProvider = unbound("com.zennetec.cabrillo.ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback");
      attachmentCabrilloCallbackProvider = unbound("com.zennetec.cabrillo.AttachmentCabrilloPlugin.AttachmentCabrilloCallback");
      modalCabrilloCallbackProvider = unbound("com.zennetec.cabrillo.ModalCabrilloPlugin.ModalCabrilloCallback");
      navigationCabrilloCallbackProvider = unbound("com.zennetec.cabrillo.NavigationCabrilloPlugin.NavigationCabrilloCallback");
      messageCabrilloCallbackProvider = unbound("com.zennetec.cabrillo.MessageCabrilloPlugin.MessageCabrilloCallback");
      flowControlCabrilloCallbackProvider = unbound("com.zennetec.cabrillo.FlowControlCabrilloPlugin.FlowControlCabrilloCallback");
      cameraCabrilloCallbackProvider = unbound("com.zennetec.cabrillo.CameraCabrilloPlugin.CameraCabrilloCallback");
      cabrilloBridgeProvider = DoubleCheck.provider((Provider<com.zennetec.cabrillo.CabrilloBridge>) () -> new com.zennetec.cabrillo.CabrilloBridge(viewLayoutCabrilloCallbackProvider.get(), attachmentCabrilloCallbackProvider.get(), modalCabrilloCallbackProvider.get(), navigationCabrilloCallbackProvider.get(), messageCabrilloCallbackProvider.get(), flowControlCabrilloCallbackProvider.get(), cameraCabrilloCallbackProvider.get()));
      cabrilloButtonIconsProvider = DoubleCheck.provider((Provider<com.zennetec.cabrillo.CabrilloButtonIcons>) () -> new com.zennetec.cabrillo.CabrilloButtonIcons(contextProvider.get()));
      flowListenerProvider = unbound("app.upload.CabrilloWebViewFragment.FlowListener");
      cabrilloHomeButtonGeneratorProvider = DoubleCheck.provider((Provider<com.zennetec.cabrillo.CabrilloHomeButtonGenerator>) () -> new com.zennetec.cabrillo.CabrilloHomeButtonGenerator(contextProvider.get(), cabrilloButtonIconsProvider.get()));
      webviewViewControllerProvider = unbound("com.zennetec.cabrillo.CabrilloWebViewClient.WebviewViewController");
      invalidAuthHandlerProvider = unbound("com.zennetec.cabrillo.CabrilloWebViewClient.InvalidAuthHandler");
      backButtonVisibilityHandlerProvider = unbound("com.zennetec.cabrillo.CabrilloWebViewClient.BackButtonVisibilityHandler");
      cabrilloWebViewClientProvider = DoubleCheck.provider((Provider<com.zennetec.cabrillo.CabrilloWebViewClient>) () -> new com.zennetec.cabrillo.CabrilloWebViewClient(webviewViewControllerProvider.get(), invalidAuthHandlerProvider.get(), backButtonVisibilityHandlerProvider.get()));
      analyticsLoggerProvider = DoubleCheck.provider(app.util.AnalyticsLoggerFactory.create(firebaseAnalyticsProvider));
      cookieManagerProvider = app.di6.CookieManagerFactory.create(appModule2);
      // The Appsee preferences presenter fetches SdkManager when first built but keeps the SDK
      // analytics tracker and the impersonation manager as providers.
      appseePreferencesPresenterProvider = DoubleCheck.provider((Provider<app.analytics.consent.AppseePreferencesPresenter>) () -> new app.analytics.consent.AppseePreferencesPresenter(analyticsTrackerProvider2, sdkManagerProvider.get(), impersonationManagerProvider));
      gsonProvider = DoubleCheck.provider(app.di6.GsonFactory.create(appModule2));
      // One Gson from appModule2 and one deep-link parameter parser built on it; the push service
      // model and ParameterViewModel also take this Gson.
      deepLinkParamsParserProvider = DoubleCheck.provider(app.deeplink.GsonFactory.create(gsonProvider));
      fusedLocationProviderClientProvider = app.di6.ModuleFactory.create(contextProvider);
      // Location rows go through a DAO on the environments database; the geolocation repository on
      // the next line adds the RxJava scheduler, and the location logger and upload manager sit on
      // that repository.
      locationDaoProvider = DoubleCheck.provider(app.di6.ProvidesEnvironmentDaoFactory.create(appModule2, environmentsDatabaseProvider));
      geolocationRepositoryProvider = DoubleCheck.provider(geolocation.GeolocationRepositoryFactory.create(locationDaoProvider, schedulerProvider));
      locationLoggerProvider = DoubleCheck.provider(geolocation.LocationLoggerFactory.create(geolocationRepositoryProvider));
      // Not memoized: each get builds a location updater from DurationLabels, a fused-location
      // client, the location logger and the Context; the tracking service receives this provider.
      locationUpdaterProvider = com.zennetec.mobilesky.location.LocationUpdaterFactory.create(durationLabelsProvider, fusedLocationProviderClientProvider, locationLoggerProvider, contextProvider);
      taskStackBuilderProvider = app.di6.TaskStackBuilderFactory.create(contextProvider);
      builderProvider = app.di6.NotificationBuilderFactory.create(contextProvider);
      // The activity notification builder, once, from a TaskStackBuilder and a
      // NotificationCompat.Builder, both unmemoized factories over the Context; the tracking
      // service's tracker uses it.
      activityNotificationBuilderProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.TaskStackNotificationFactory.create(taskStackBuilderProvider, builderProvider));
      singleProvider = app.di6.StringObservableFactory.create(appModule2, sdkManagerProvider);
      // Calls the factory's static create with three instances fetched when this lambda first
      // runs, so the memoized upload manager keeps the SdkManager and token Single of that moment.
      locationUploadManagerProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.location.LocationUploadManager>) () -> com.zennetec.mobilesky.location.LocationUploadManagerFactory.create(geolocationRepositoryProvider.get(), sdkManagerProvider.get(), singleProvider.get()));
      geolocationPreferencesProvider = DoubleCheck.provider(geolocation.GeolocationPreferencesFactory.create(preferencesProviderProvider));
      fragmentManagerProvider = unbound("androidx.fragment.app.FragmentManager");
      fragmentSwitcherProvider = DoubleCheck.provider((Provider<app.di.FragmentSwitcher>) () -> new app.di.FragmentSwitcher(fragmentManagerProvider.get()));
      pinPreferencesProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.ui.pin.PinPreferences>) () -> new com.zennetec.mobilesky.ui.pin.PinPreferences(preferencesProviderProvider.get()));
      keyStoreProvider = DoubleCheck.provider(app.storage.KeyStoreFactory.create(secureDbKeyUtil));
      keyGeneratorKeyGeneratorProvider = DoubleCheck.provider(app.storage.KeyGeneratorFactory.create(secureDbKeyUtil));
      cipherProvider = DoubleCheck.provider(app.storage.CipherFactory.create(secureDbKeyUtil));
      // Fingerprint keys use their own KeyStore, KeyGenerator and Cipher from SecureDbKeyUtil;
      // PinManager on the next line takes the resulting FingerprintKeyManager with the Context,
      // SdkManager, PIN preferences and the security policy.
      fingerprintKeyManagerProvider = DoubleCheck.provider(app.di6.FingerprintKeyManagerFactory.create(appModule2, keyStoreProvider, keyGeneratorKeyGeneratorProvider, cipherProvider));
      pinManagerProvider = DoubleCheck.provider(com.zennetec.mobilesky.ui.pin.PinManagerFactory.create(contextProvider, sdkManagerProvider, pinPreferencesProvider, securityPolicyProvider, fingerprintKeyManagerProvider));
      cacheExpiryManagerProvider = app.di6.WorkerFactory.create(appModule2, sdkManagerProvider);
      fragmentNavigatorProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator>) () -> {
        // The navigator is constructed and member-injected before DoubleCheck stores it, so no
        // caller ever sees it without its destination router, analytics provider and transition
        // supplier; ChangeTransitionSet::new gives it a new transition set each time it asks.
        com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator navigator = new com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator();
        com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigatorInjector.create(destinationRouterProvider, analyticsTrackerProvider2, app.globalsearch.ChangeTransitionSet::new).injectMembers(navigator);
        return navigator;
      });
      ruleErrorPresenterProvider = DoubleCheck.provider((Provider<app.di.RuleErrorPresenter>) () -> new app.di.RuleErrorPresenter(detailedErrorHandlerProvider.get()));
      analyticsTrackerProvider3 = DoubleCheck.provider(app.notification.AnalyticsProvider.create(analyticsTrackerProvider2));
      geolocationEnabledCheckerProvider = DoubleCheck.provider(com.zennetec.sdk.properties.GeolocationEnabledCheckerFactory.create(durationLabelsProvider, releaseFamilyProvider, contextProvider));
      booleanProvider = unbound("java.lang.Boolean");
      // A lambda over the factory's static method: each get asks the module for the system
      // NotificationManager again, with the Context.
      notificationManagerProvider = () -> app.di6.NotificationManagerFactory.provideNotificationManager(appModule2, contextProvider.get());
      // getInstance() returns the factory's shared instance, and DoubleCheck keeps the first
      // holder it produces; the web view cache primer and AppDelegate share that holder.
      loadingCallbackHolderProvider = DoubleCheck.provider(app.actions2.ActionPresenterFactory.getInstance());
      networkTokenWebViewClientProvider = DoubleCheck.provider((Provider<app.webview.NetworkTokenWebViewClient>) () -> new app.webview.NetworkTokenWebViewClient(webViewClientNetworkTokenHandlerProvider.get()));
      authResultHandlerProvider = app.account.AuthResultHandler::new;
      // The same memoized object as firebaseAnalyticsTrackerProvider, exposed as
      // app.telemetry.Telemetry; the lambda type-checks because that class is a Telemetry.
      telemetryProvider = (Provider<app.telemetry.Telemetry>) () -> firebaseAnalyticsTrackerProvider.get();
      environmentModelProvider = app.di6.EnvironmentModelFactory.create(resourcesProvider);
      // Method reference to the constructor: each get makes a new CompositeDisposable, so every
      // environments activity holds only its own subscriptions.
      compositeDisposableProvider = io.reactivex.disposables.CompositeDisposable::new;
      cloudVisionApiProvider = DoubleCheck.provider(app.di6.AnalyticsFactory.create(appModule2));
      packageManagerProvider = app.di6.ProvidesPackageManagerFactory.create(appModule2, contextProvider);
      messageDigestProvider = app.di6.DigestFactory.create(appModule2);
      // The package signature hasher combines the Context, PackageManager and a MessageDigest; the
      // Google Vision service takes it with the Cloud Vision API, DurationLabels as a provider and
      // the coroutine dispatcher.
      packageSignatureHasherProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.utils.PackageSignatureHasher>) () -> new com.zennetec.mobilesky.utils.PackageSignatureHasher(contextProvider.get(), packageManagerProvider.get(), messageDigestProvider.get()));
      coroutineDispatcherProvider = app.di6.ProvidesSdkConfigFactory.create(appModule2);
      googleVisionServiceProvider = DoubleCheck.provider((Provider<app.imagerecognition.GoogleVisionService>) () -> new app.imagerecognition.GoogleVisionService(durationLabelsProvider, cloudVisionApiProvider.get(), packageSignatureHasherProvider.get(), coroutineDispatcherProvider.get()));
      alarmManagerProvider = DoubleCheck.provider(app.di2.ProvideAlarmManagerFactory.create(contextProvider));
      // Not memoized: each get builds a new LinkedHashMap of five new actions (CapturePhoto,
      // CaptureVideo, ImagePick, AttachFile, ContentPick), keyed by each action's getId() in list
      // order. Two actions with the same id would leave only the later one, and List.of rejects a
      // null action with NullPointerException.
      mapProvider2 = () -> { java.util.Map<java.lang.Integer, app.actions.AttachmentActionRouter.AttachmentAction> map = new java.util.LinkedHashMap<>(); for (app.actions.AttachmentActionRouter.AttachmentAction action : java.util.List.of(com.zennetec.mobilesky.utils.CapturePhotoActionFactory.create(permissionControllerProvider, fileProvider, intentFactoryProvider).get(), com.zennetec.mobilesky.utils.CaptureVideoActionFactory.create(permissionControllerProvider, fileProvider, intentFactoryProvider).get(), new com.zennetec.mobilesky.utils.FilePickAction.ImagePickAction(contextProvider.get(), intentFactoryProvider.get()), com.zennetec.mobilesky.utils.AttachFileActionFactory.create(contextProvider, fileProvider, intentFactoryProvider).get(), new com.zennetec.mobilesky.utils.FilePickAction.ContentPickAction(contextProvider.get(), intentFactoryProvider.get()))) { map.put(action.getId(), action); } return map; };
      // The attachment action router reads that map through its provider; attachment validators,
      // upload view models and many factories below take the router.
      attachmentActionRouterProvider = app.actions.MapBackedFactory.create(mapProvider2);
      documentDestinationFactoryProvider = app.search.destinations.DocumentDestinationFactory::new;
      // The results navigator fetches the Crashlytics logger and a new document destination
      // factory when first built; the search tracker after it is shared by the suggestion and
      // autocomplete adapters.
      globalSearchResultsNavigatorProvider = DoubleCheck.provider((Provider<app.search.destinations.GlobalSearchResultsNavigator>) () -> new app.search.destinations.GlobalSearchResultsNavigator(crashlyticsLoggerProvider.get(), documentDestinationFactoryProvider.get()));
      emptyStateViewFactoryProvider = DoubleCheck.provider((Provider<app.indoormap.ui.EmptyStateViewFactory>) () -> new app.indoormap.ui.EmptyStateViewFactory(themeColors2Provider.get()));
      searchPerformanceTrackerProvider = DoubleCheck.provider(app.globalsearch.SearchPerformanceTrackerFactory.create(performanceTraceDispatcherProvider));
      globalSearchSuggestionAdapterProvider = DoubleCheck.provider((Provider<app.globalsearch.GlobalSearchSuggestionAdapter>) () -> new app.globalsearch.GlobalSearchSuggestionAdapter(searchPerformanceTrackerProvider.get()));
      autoCompleteAdapterProvider = DoubleCheck.provider((Provider<ui.AutoCompleteAdapter>) () -> new ui.AutoCompleteAdapter(searchPerformanceTrackerProvider.get()));
      drareVelUrlHandlerProvider = map.legend.DrareVelUrlHandler::new;
      // The dialog handler fetches one URL handler when it is first built; the URL and legend
      // handlers themselves are new on each get.
      drareVelDialogHandlerProvider = DoubleCheck.provider((Provider<map.legend.DrareVelDialogHandler>) () -> new map.legend.DrareVelDialogHandler(drareVelUrlHandlerProvider.get()));
      legendDialogHandlerProvider = map.legend.LegendDialogHandler::new;
      // app/di7 IndoorMapUiModule.createAccessibilityVoiceOver.
      indoorMapAccessibilityVoiceOverProvider = () -> new app.indoormap.accessibility.IndoorMapAccessibilityUpdater(contextProvider.get());
      // The indoor map's logger (app/di7 IndoorMapModule.provideIndoorMapLogger).
      resultCallbackProvider = app.errorlog.ErrorEventLogger::new;
      // app/di7 IndoorMapUiModule.createMapViewProvider: the map view on the environment's URL, read when the screen asks
      // (after the sign-in), with the tokens of IndoorMapModule.provideDeviceTokenManager.
      mapViewProviderProvider = () -> new mapprovider.MapViewProviderImpl(
          sdkManagerProvider.get().getEnvironment().getBaseUrl(),
          app.di7.IndoorMapModule.INSTANCE.provideDeviceTokenManager(app.di7.IndoorMapModule.INSTANCE.provideAuthenticationManagerProvider(sdkManagerProvider.get()), appSessionProvider.get()),
          new app.indoormap.style.ThemeIndoorMapColors(themeColors2Provider.get()),
          new mapprovider.DefaultMapViewOptionsFactory(),
          new mapprovider.DefaultMapViewUUIDProvider());
      // app/di7 IndoorMapModule.provideSgvItemRepository: one store of the map's mobile views, filled by the template
      // resolver and read by the directions sheet.
      sgvDecoratorProvider = DoubleCheck.provider((Provider<app.galteno.SgvDecorator>) app.galteno.SgvDecorationCache::new);
      // app/di7 IndoorMapUiModule.createBottomSheetController / createBottomSheetViewBinder / createMapMobileViewGenerator.
      activityStreamControllerProvider = () -> new app.feed2.ActivityStreamControllerImpl(
          new app.bottomsheet.BottomSheetControllerFactory(),
          new app.indoormap.bottomsheet.BottomSheetViewBinderImpl(
              new app.sgv.decoration.SgvDecorationFactory(sgvDecoratorProvider.get(), themeColors2Provider.get()),
              resultCallbackProvider.get(), themeColors2Provider.get()));
      // app/di7 IndoorMapUiModule.createBottomNavVisibilityController.
      indoorMapFragmentLifecycleEventHandlerProvider = () -> new app.fentelin.IndoorMapLifecycleRouter(
          new app.navigation4.BottomNavVisibilityHelperImpl(), new app.activity.ActivityOrientationController());
      // A new AtMentionParser on each get; MentionsEditText is injected with it.
      atMentionParserProvider = app.mentions.AtMentionParser::new;
      // A string value from SdkManager, not memoized; the cells template fragment and
      // AuthenticatedWebView receive the provider itself, and the instance-id validator is built
      // on it.
      stringStringValueProvider = app.di6.StringValueFactory.create(appModule2, sdkManagerProvider);
      // Made with its constructor and not memoized, so the tab screen and AuthenticatedWebView
      // each read the toggle from SdkManager at their own injection.
      booleanFeatureToggleProvider = new app.di6.ProvidesFeatureToggleFactory(appModule2, sdkManagerProvider);
      // The current environment's session, as SdkManager holds it (null before an instance is chosen).
      clientSessionProvider = () -> sdkManagerProvider.get().getEnvironment();
      // Memoized: the user agent is computed at its first request from the client session and
      // resources at that moment, and every AuthenticatedWebView then receives that same string.
      stringProvideUserAgentProvider = DoubleCheck.provider(app.di2.ProvideUserAgentFactory.create(appModule, clientSessionProvider, resourcesProvider));
      // One handler for the app: a re-auth started by a screen's ActionManager parks its action here
      // and the host activity's ActionManager replays it (ActionManager.startReAuth / retryReAuth).
      reAuthHandlerProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.ProviderFactory.create(sdkManagerProvider));
      // Bare lambda: each get calls the module over the one refresh AppSession; ActionManager is
      // injected with the result.
      urlCallbackProvider = () -> appProvidersModule.provideRefreshScreenObserver(appSessionProvider2.get());
      feedbackManagerProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.utils.FeedbackManager>) () -> new com.zennetec.mobilesky.utils.FeedbackManager(appPreferencesProvider.get(), mobileAppDeepLinkUtilProvider.get()));
      // The parameter document writer fetches the parameter document service, document factory and
      // tracer when it is first built.
      parameterDocumentWriterProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.utils.ParameterDocumentWriter>) () -> new com.zennetec.mobilesky.utils.ParameterDocumentWriter(parameterDocumentViewModelProvider.get(), documentFactoryProvider.get(), parameterPerformanceTracerProvider.get()));
      chatLaunchTrackerProvider = DoubleCheck.provider((Provider<com.zennetec.sdk.analytics.ChatLaunchTracker>) () -> new com.zennetec.sdk.analytics.ChatLaunchTracker(analyticsTrackerProvider2));
      factoryProvider2 = com.zennetec.mobilesky.ui.documents.templates.activitystream.VaultMediaDataSource.Factory::new;
      // Created with its constructor over appModule2 and not memoized, so each VideoPreviewView
      // injection asks the module again.
      mediaMetadataRetrieverProvider = new app.di6.MetadataRetrieverFactory(appModule2);
      // One per banner (it holds its view). The banner shows the impersonation message too, so the server's impersonation state is used.
      offlineBannerControllerProvider = () -> new com.zennetec.mobilesky.ui.offline.OfflineBannerController(offlineModeManagerProvider.get(), impersonationManagerProvider.get(), userRepositoryProvider.get(), true);
      // The bundle cache combines the blob cache and debug preferences; SkyNowApp and AppDelegate
      // take it.
      bundleCacheProvider = DoubleCheck.provider(app.di6.UtilsFactory.create(appModule2, blobCacheProvider, debugPreferencesProvider));
      rootDetectionGuardProvider = app.di6.SdkRootDetectionGuardFactory.create(appModule2, sdkManagerProvider);
      keyguardManagerProvider = app.di6.ProvidesKeyguardManagerFactory.create(contextProvider);
      pinEnforcerProvider = DoubleCheck.provider((Provider<security.PinEnforcer>) () -> new security.PinEnforcer(keyguardManagerProvider.get(), resourcesProvider.get(), sdkManagerProvider.get(), crashLoggerProvider.get()));
      // The device security validator combines the root detection guard (not memoized), the PIN
      // enforcer, DurationLabels and SdkManager; the environments view model and AppDelegate take
      // it.
      deviceSecurityValidatorProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.DeviceSecurityValidatorFactory.create(rootDetectionGuardProvider, pinEnforcerProvider, durationLabelsProvider, sdkManagerProvider));
      mamDelegateProvider = DoubleCheck.provider((Provider<app.core.MamDelegate>) app.core.AuthorizationStateProvider::new);
      // The environments and login view-model factories here are not memoized in this class; the
      // view-model map reaches them through these fields.
      environmentsViewModelProvider = app.auth2.AppServicesFactory.create(skyNowAppProvider, environmentManagerProvider, userClientRepositoryProvider, durationLabelsProvider, restClientProvider, sdkManagerProvider, performanceTraceDispatcherProvider, deviceSecurityValidatorProvider, mamDelegateProvider, analyticsTrackerProvider2, pinManagerProvider);
      addEnvironmentViewModelProvider = app.environments.AddEnvironmentViewModelFactory.create(environmentManagerProvider, sdkManagerProvider, contextProvider, appPreferencesProvider);
      environmentsViewModelProvider2 = app.environments.EnvironmentsViewModelFactory.create(environmentManagerProvider);
      loginViewModelProvider = app.environments.DependencyFactory.create(environmentManagerProvider, sdkManagerProvider, appPreferencesProvider);
      attachmentDownloaderProvider = app.di6.RepositoryFactory.create(appModule2, sdkManagerProvider);
      // The attachment uploader is built from the router, file store, offline state, attachment
      // sync service, REST client, Context, document repository and SdkManager; upload view models
      // get it as a member.
      attachmentUploaderProvider = app.upload.DocumentPresenterProvider.create(attachmentActionRouterProvider, fileStoreProvider, offlineModeManagerProvider, attachmentSyncServiceProvider, restClientProvider, contextProvider, documentRepositoryProvider, sdkManagerProvider);
      uploadStatusStoreProvider = DoubleCheck.provider((Provider<com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore>) () -> new com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore());
      // The last eight arguments, attachment downloader through SdkManager, recur on the
      // document-like view-model factories below and match, in order, the eight members
      // injectUploadViewModel sets on the hand-built view models; offlineModeManagerProvider and
      // sdkManagerProvider therefore appear twice in these lists.
      documentViewModelProvider = app.actions.DocumentViewModelFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, sessionSourceProvider, durationLabelsProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      alpViewModelProvider = app.actions2.RepositoryBackedFactory.create(skyNowAppProvider, alpRepositoryProvider, userClientRepositoryProvider, userRepositoryProvider, documentRepositoryProvider, offlineModeManagerProvider, durationLabelsProvider, themeColors2Provider, appPreferencesProvider, intentFactoryProvider, analyticsTrackerProvider2, eventTrackerProvider, releaseFamilyProvider, sessionSourceProvider, sdkManagerProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      reportViewModelProvider = app.attachments.ReportViewModelFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, durationLabelsProvider, chartReportViewModelProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // AppConfig keeps the file store as a provider; it is memoized and given to several document
      // view models.
      appConfigProvider = DoubleCheck.provider((Provider<app.config.AppConfig>) () -> new app.config.AppConfig(fileStoreProvider));
      chartViewModelProvider = app.chart.DocumentTemplatePresenterFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, durationLabelsProvider, performanceTraceDispatcherProvider, chartReportViewModelProvider, favoriteStoreProvider, chartAccessibilityPrefsProvider, appConfigProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // The parameter UI-rules factory adds appModule2's scheduler to the parameter document
      // service, rules processor, SdkManager and template transformer.
      parameterUiRulesViewModelProvider = app.content.SyncWorkerFactory.create(parameterDocumentViewModelProvider, documentUiRulesProcessorProvider, sdkManagerProvider, quebecParameterTemplateModelTransformerProvider, schedulerProvider);
      parameterReferenceRepositoryProvider = DoubleCheck.provider(app.data2.ClientFactory.create(restClientProvider));
      mobileScriptApiProvider = app.di6.MobileScriptApiFactory.create(appModule2, sdkManagerProvider);
      documentDataAdapterProvider = app.di6.ServiceGatewayFactory.create(appModule2, sdkManagerProvider);
      offlineReferenceListFactoryProvider = DoubleCheck.provider(app.offline3.OfflineSyncFactory.create(mobileScriptApiProvider, documentDataAdapterProvider));
      // The reference-list service from the module combines offline state, the REST-backed
      // reference repository and the offline reference-list factory over the mobile script API and
      // document data adapter; the reference-list view model uses it with the rules processor and
      // release family.
      parameterReferenceServiceProvider = app.di6.EnvironmentSelectorFactory.create(appModule2, offlineModeManagerProvider, parameterReferenceRepositoryProvider, offlineReferenceListFactoryProvider);
      referenceListViewModelProvider = app.content.MessageServiceFactory.create(documentUiRulesProcessorProvider, releaseFamilyProvider, parameterReferenceServiceProvider);
      mapZoomControllerProvider = app.custommap.StateFactory.instance();
      mapDownloaderProvider = app.di6.ApiClientFactory.create(appModule2, sdkManagerProvider);
      // The custom map repository and its Appsee tracker are memoized; the custom-map view models
      // below share them with the parameter map's view model.
      customMapRepositoryProvider = DoubleCheck.provider(app.content.ReportServiceFactory.create(sdkManagerProvider, mapDownloaderProvider));
      customMapAppseeTrackerProvider = DoubleCheck.provider(app.custommap.AnalyticsPresenterFactory.create(analyticsTrackerProvider2));
      indoorMapFentelinWrapperViewModelProvider = app.custommap2.CustomMapPresenterFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, durationLabelsProvider, chartReportViewModelProvider, favoriteStoreProvider, analyticsTrackerProvider2, emptyStateHandlerProvider, sessionSourceProvider, resultCallbackProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // The custom map of a document: the parent screen's view model (its IndoorAtlas location provider stores in the
      // instance's file store), the map template's and the start-location screen's.
      customMapScreenViewModelProvider = app.custommap.ActivityComponentFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, durationLabelsProvider, chartReportViewModelProvider, favoriteStoreProvider, analyticsTrackerProvider2, emptyStateHandlerProvider, appConfigProvider, app.viewmodel.AppScopedProvider.create(applicationProvider, app.viewmodel.CustomMapEditLocationViewModelFactory.create(fileStoreProvider)), mapZoomControllerProvider, customMapRepositoryProvider, customMapAppseeTrackerProvider, customMapPerformanceTrackerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // SettingsFactory.instance() and ViewStateFactory.instance() are passed directly; the
      // edit-location view model on the next line takes the same SettingsFactory.instance().
      customMapTemplateViewModelProvider = app.custommap.AppComponentFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, chartReportViewModelProvider, favoriteStoreProvider, durationLabelsProvider, emptyStateHandlerProvider, app.custommap.SettingsFactory.instance(), mapZoomControllerProvider, app.custommap.ViewStateFactory.instance(), customMapPerformanceTrackerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      customMapEditLocationViewModelProvider = app.custommap.ResourcesFactory.create(resourcesProvider, app.custommap.SettingsFactory.instance(), customMapPerformanceTrackerProvider);
      // The transaction view model reads the debug trace repository, the same instance the debug
      // history screen is injected with.
      transactionViewModelProvider = app.debugdrawer.ExtrasProviderFactory.create(debugTraceRepositoryProvider);
      deepLinkIntentResolverProvider = DoubleCheck.provider(app.deeplink.PackageIntentFactory.create(packageManagerProvider, intentFactoryProvider));
      // The deep-link view model takes the resolver, an intent resolver built on the
      // PackageManager and intent factory, and resources.
      deepLinkViewModelProvider = app.deeplink.ResourceBoundFactory.create(deepLinkResolverProvider, deepLinkIntentResolverProvider, resourcesProvider);
      parameterAttachmentsProvider = DoubleCheck.provider(app.content.ParamListPresenterFactory.create(parameterDocumentViewModelProvider));
      // Wired to FeatureFlagFactory over offline state, the offline repository and SdkManager;
      // ParameterViewModel takes it.
      booleanUnboundProvider = app.di6.FeatureFlagFactory.create(appModule2, offlineModeManagerProvider, offlineRepositoryProvider, sdkManagerProvider);
      // Not memoized: each get asks appModule2 again for a Calendar.
      calendarProvider = app.di6.CalendarFactory.create(appModule2);
      parameterValidationLiveDataProvider = app.di.ScreenModelFactory.create(parameterUiRulesViewModelProvider, parameterDocumentViewModelProvider, referenceListViewModelProvider);
      // ParameterViewModel's factory takes twenty-six providers, ending with the eight upload
      // members; ScreenViewModelFactory.create builds an extra factory over the trace dispatcher
      // for this call alone.
      parameterViewModelProvider = app.di.TabsScreenFactory.create(applicationProvider, referenceListViewModelProvider, parameterDocumentViewModelProvider, parameterUiRulesViewModelProvider, parameterAttachmentsProvider, booleanUnboundProvider, documentFactoryProvider, calendarProvider, parameterDocumentLocationPermissionHelperProvider, parameterValidationLiveDataProvider, resourcesProvider, app.di.ScreenViewModelFactory.create(performanceTraceDispatcherProvider), releaseFamilyProvider, analyticsTrackerProvider2, outboxManagerProvider, gsonProvider, offlineModeManagerProvider, sdkManagerProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      menuStoreProvider = DoubleCheck.provider((Provider<menu.MenuStore>) () -> new menu.MenuStore());
      documentViewModelProvider2 = app.documents.DocumentViewModelFactory.create(applicationProvider, pushNotificationsRepositoryProvider, documentRepositoryProvider, offlineModeManagerProvider, applicationRepositoryProvider, sdkManagerProvider, menuStoreProvider);
      documentFormViewModelProvider = app.documents.form.DocumentFormViewModel_Factory.newInstance(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, durationLabelsProvider, chartReportViewModelProvider, favoriteStoreProvider, appConfigProvider, emptyStateHandlerProvider, documentUiRulesProcessorProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // Bare lambdas: each get builds new pagination settings from SdkManager and a new listing
      // use case over the document repository, document factory and those settings; the list
      // template factory and mapViewModel take the use case.
      serverPaginationSettingsProviderProvider = () -> appProvidersModule.provideServerPaginationSettingsProvider(sdkManagerProvider.get());
      listingUseCaseProvider = () -> appProvidersModule.provideDocumentListProvider(documentRepositoryProvider.get(), documentFactoryProvider.get(), serverPaginationSettingsProviderProvider.get());
      listTemplateViewModelProvider = app.documents.list.ListTemplateViewModel_Factory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, chartReportViewModelProvider, favoriteStoreProvider, durationLabelsProvider, appConfigProvider, emptyStateHandlerProvider, sessionSourceProvider, listingUseCaseProvider, networkMonitorProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // The three filter view models here and FilterViewModel further down come from their
      // factories' shared instances, with no inputs from the graph.
      filterContainerViewModelProvider = app.filter.ui.FilterContainerViewModelFactory.getInstance();
      filterListViewModelProvider = app.filter.ui.FilterListViewModelProvider.getInstance();
      filterValuesViewModelProvider = app.filter.ui.FilterValuesViewModelProvider.getInstance();
      globalSearchRepositoryProvider = DoubleCheck.provider(app.content.TokenServiceFactory.create(restClientProvider));
      globalSearchSuggestionsViewModelProvider = app.globalsearch.GlobalSearchSuggestionsViewModelFactory.create(globalSearchRepositoryProvider, searchPerformanceTrackerProvider);
      globalSearchViewModelProvider = app.globalsearch.GlobalSearchViewModelFactory.create();
      photoSearchViewModelProvider = app.imagerecognition.ImageUploadViewModelFactory.create(analyticsTrackerProvider2);
      favoritesViewModelProvider = app.injection.DocumentViewerFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, durationLabelsProvider, performanceTraceDispatcherProvider, chartReportViewModelProvider, favoriteStoreProvider, analyticsTrackerProvider2, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      notificationSettingsRepositoryProvider = app.di6.NotificationSettingsRepositoryFactory.create(appModule2, sdkManagerProvider);
      // Notification categories take the settings repository from SdkManager and the notification
      // Appsee tracker built over the SDK analytics tracker.
      notificationCategoriesViewModelProvider = app.notifications2.NotificationCategoriesViewModel_Factory.create(notificationSettingsRepositoryProvider, analyticsTrackerProvider3);
      downloadStatusRepositoryProvider = app.di6.ProvidesSessionManagerFactory.create(appModule2, sdkManagerProvider);
      // Offline user preferences combine preferences, the user repository and DurationLabels; the
      // background sync scheduler, the cache view model and the offline preferences syncer use
      // this instance.
      offlineUserPrefsProvider = DoubleCheck.provider(app.offline3.OfflineRequestFactory.create(preferencesProviderProvider, userRepositoryProvider, durationLabelsProvider));
      foregroundServiceStarterProvider = app.offline4.OfflineSyncHelperFactory.getInstance();
      downloadFlagsProvider = DoubleCheck.provider((Provider<app.offline4.DownloadFlags>) () -> new app.offline4.DownloadFlags());
      // The background sync scheduler is not memoized here; it takes ten providers and is reached
      // by the cache view model, the silent-push handler, logout and each activity's offline
      // snackbar controller.
      offlineBackgroundSyncSchedulerProvider = app.offline4.SyncServiceFactory.create(contextProvider, offlineUserPrefsProvider, durationLabelsProvider, networkMonitorProvider, sdkManagerProvider, foregroundServiceStarterProvider, downloadFlagsProvider, offlineModeManagerProvider, offlineRepositoryProvider, analyticsTrackerProvider2);
      cacheViewModelProvider = app.offline4.CacheViewModelFactory.create(offlineRepositoryProvider, outboxManagerProvider, cacheExpiryManagerProvider, downloadStatusRepositoryProvider, offlineModeManagerProvider, outboxSyncManagerProvider, skyNowAppProvider, offlineBackgroundSyncSchedulerProvider, offlineUserPrefsProvider, networkMonitorProvider, analyticsTrackerProvider2);
      offlineSyncViewModelProvider = app.offline4.OfflineSyncViewModel_Factory.create(outboxManagerProvider, offlineWriteBackManagerProvider, offlineModeManagerProvider, outboxSyncManagerProvider);
      // The parameter map adapters are memoized, so every parameter-map view model shares one
      // carousel, selected-items and floor-switcher adapter.
      carouselAdapterProvider = DoubleCheck.provider(app.parametermap.CarouselAdapterFactory.create(themeColors2Provider));
      selectedItemsAdapterProvider = DoubleCheck.provider(app.parametermap.SessionProvider.create(themeColors2Provider));
      floorSwitcherAdapterProvider = DoubleCheck.provider(app.parametermap.FloorSwitcherAdapterFactory.create(resourcesProvider, themeColors2Provider));
      customMapViewModelProvider = app.parametermap.CustomMapViewModelFactory.create(applicationProvider, customMapRepositoryProvider, customMapPerformanceTrackerProvider, app.parametermap.ProviderFactory.create(), carouselAdapterProvider, selectedItemsAdapterProvider, floorSwitcherAdapterProvider, mapZoomControllerProvider, customMapAppseeTrackerProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // The indoor map repository on the environment's base URL, as app/di7 IndoorMapModule.provideIndoorMapRepository and
      // IndoorMapApiModule build it (both on the main dispatcher). ClientSession has no HTTP client member; IndoorMapApi
      // declares no calls, so the repository's calls go through the RestClient.
      reportDataSourceProvider = () -> new app.report.IndoorMapRepositoryImpl(
          new retrofit2.Retrofit.Builder().baseUrl(sdkManagerProvider.get().getEnvironment().getBaseUrl()).build().create(indoormap.api.IndoorMapApi.class),
          restClientProvider.get(), new indoormap.api.ApiCallHandlerImpl(kotlinx.coroutines.Dispatchers.getMain()), kotlinx.coroutines.Dispatchers.getMain());
      // One ParamListService for the component: the param list, search, reference-list, params and
      // params-form view models all read it; RowCounter is the factory's shared instance.
      paramListServiceProvider = DoubleCheck.provider(app.content.ParamListServiceFactory.create(sdkManagerProvider));
      rowCounterProvider = app.paramlist.ResultsStateFactory.getInstance();
      paramListViewModelProvider = app.paramlist.ParamListViewModel_Factory.create(paramListServiceProvider, rowCounterProvider, offlineModeManagerProvider);
      paramSearchViewModelProvider = app.paramlist.ParamSearchViewModelFactory.create(paramListServiceProvider, rowCounterProvider);
      referenceListViewModelProvider2 = app.paramlist.SearchListPresenterFactory.create(paramListServiceProvider, rowCounterProvider);
      documentViewModelProvider3 = app.upload.DocumentViewModelProvider.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, durationLabelsProvider, chartReportViewModelProvider, favoriteStoreProvider, appConfigProvider, emptyStateHandlerProvider, documentUiRulesProcessorProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
      // The calendar view model's factory takes the upload members followed by the trace
      // dispatcher, so its argument order ends differently from the other document view models.
      calendarViewModelProvider = com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarViewModelFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, chartReportViewModelProvider, favoriteStoreProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, durationLabelsProvider, appConfigProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider, performanceTraceDispatcherProvider);
      filterViewModelProvider = app.filter.ui.FilterInstanceFactory.getInstance();
      // Tab visibility, memoized from appModule2, goes with the tab manager, debug state, trace
      // repository, offline state, resources and notification settings into the dynamic menu view
      // model.
      tabVisibilityControllerProvider = DoubleCheck.provider(app.di6.ClientFactory.create(appModule2));
      dynamicMenuViewModelProvider = com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModelFactory.create(tabManagerProvider, debugDrawerStateProvider, debugTraceRepositoryProvider, offlineModeManagerProvider, resourcesProvider, tabVisibilityControllerProvider, notificationSettingsRepositoryProvider);
      geolocationSettingsViewModelProvider = com.zennetec.mobilesky.ui.location.GeolocationSettingsViewModelFactory.create(geolocationPreferencesProvider, permissionControllerProvider);
      // A lambda cast to the Provider type; each get calls ParamCountViewModelFactory.create()
      // anew.
      paramCountViewModelProvider = (Provider<com.zennetec.mobilesky.ui.params.ParamCountViewModel>) () -> com.zennetec.mobilesky.ui.params.ParamCountViewModelFactory.create();
      paramsViewModelProvider = com.zennetec.mobilesky.ui.params.ParamsViewModelFactory.create(paramListServiceProvider);
      pinViewModelProvider = com.zennetec.mobilesky.ui.pin.PinViewModelFactory.create(securityPolicyProvider, pinManagerProvider);
      authPinViewModelProvider = com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModelFactory.create(applicationProvider, pinManagerProvider);
      createPinViewModelProvider = com.zennetec.mobilesky.ui.pin.fragment.CreatePinViewModelFactory.create(applicationProvider, pinManagerProvider);
      // Impersonation: a users repository on the REST client, and impersonation utilities
      // combining the push registration manager, the push identifier Single and the impersonation
      // manager; both impersonation view models take the utilities.
      usersRepositoryProvider = DoubleCheck.provider(impersonate.TaskModelFactory.create(restClientProvider));
      pushRegistrationManagerProvider = app.di6.ResourceBundleFactory.create(appModule2, sdkManagerProvider, resourcesProvider);
      // The push FirebaseApp is built from the Application only; the Firebase identifiers and the
      // push identifier Single on the next lines derive from it.
      firebaseAppProvider = DoubleCheck.provider(app.di6.PushFirebaseAppFactory.create(firebaseModule, applicationProvider));
      firebaseIdentifiersProvider = DoubleCheck.provider(com.zennetec.mobilesky.utils.FirebaseIdentifiersFactory.create(applicationProvider, firebaseAppProvider));
      singleStringProvider = DoubleCheck.provider(app.di6.StringProvider.create(firebaseIdentifiersProvider));
      impersonateUtilsProvider = DoubleCheck.provider(impersonate.RepositoryFactory.create(pushRegistrationManagerProvider, singleStringProvider, impersonationManagerProvider));
      impersonateViewModelProvider = impersonate.SessionFactory.create(usersRepositoryProvider, impersonateUtilsProvider);
      impersonationViewModelProvider = impersonate.ZSessionFactory.create(impersonationManagerProvider, impersonateUtilsProvider);
      searchSuggestionsViewModelProvider = ui.AutoCompleteFactory.create(globalSearchRepositoryProvider, eventTrackerProvider, searchPerformanceTrackerProvider);
      foldersViewModelProvider = ui.folders.FoldersViewModelFactory.create(applicationRepositoryProvider);
      // Made by app/di7 IndoorMapUiModule.createSettingsScreenViewModel, which is not in the build yet.
      settingsViewModelProvider = () -> {
        // One map cache for the size and the clear use cases (app/di7 IndoorMapModule.provideMapCache, CoreModule.provideOfflineStorage).
        app.offline2.MapCacheImpl mapCache = new app.offline2.MapCacheImpl(fileStoreProvider.get(), resultCallbackProvider.get(), new app.map3.OfflineStorage(contextProvider.get()));
        // Each get builds a new settings view model; the clear-cache and cache-size use cases
        // share the one MapCacheImpl made just above for it, while the logger is fetched twice
        // from its unmemoized provider.
        return new app.settings.SettingsViewModel(resultCallbackProvider.get(), new app.settings.CacheSizeFormatter(contextProvider.get()),
            new app.indoormap.accessibility.ZoomButtonsRepository(preferencesProviderProvider.get(), new app.indoormap.accessibility.AccessibilityModeProvider(contextProvider.get())),
            new app.indoormap.cache.ClearMapCacheUseCase(mapCache), new app.indoormap.cache.GetCacheSizeInBytesUseCase(mapCache));
      };
      hashUtilsProvider = app.util.HashUtilsFactory.getInstance();
      // The instance-id validator combines HashUtils' shared instance with the SdkManager string
      // value; the push filter and the link-routing view model use it.
      instanceIdValidatorProvider = com.zennetec.mobilesky.utils.DependencyFactory.create(hashUtilsProvider, stringStringValueProvider);
      // The push collaborators on these lines are bare lambdas: each get of the push service model
      // builds a new filter, notification builder factory, sound manager, poster, silent-push
      // handler and VA notifier.
      pushFilterProvider = () -> new app.notification.PushFilter(sdkManagerProvider.get(), instanceIdValidatorProvider.get());
      notificationBuilderFactoryProvider = () -> new app.notification.NotificationBuilderFactory(contextProvider.get(), themeColorHolderProvider.get());
      notificationSoundManagerProvider = () -> new app.notification.NotificationSoundManager(contextProvider.get(), notificationManagerProvider.get(), handlerProvider.get());
      pushNotificationPosterProvider = () -> new app.notification.PushNotificationPoster(contextProvider.get(), notificationManagerCompatProvider.get(), pushNotificationsRepositoryProvider.get(), notificationSoundManagerProvider.get(), notificationBuilderFactoryProvider.get());
      silentPushLogoutDelegateProvider = () -> new app.notification.SilentPushLogoutDelegate(sdkManagerProvider.get());
      silentPushHandlerProvider = () -> new app.notification.SilentPushHandler(offlineBackgroundSyncSchedulerProvider.get(), environmentManagerProvider.get(), appPreferencesProvider.get(), analyticsLoggerProvider.get(), silentPushLogoutDelegateProvider.get());
      timerProviderProvider = app.destination.TimerProvider::new;
      // One ForegroundTracker on the Application with a TimerProvider made on demand; the VA push
      // notifier and AppDelegate read it.
      foregroundTrackerProvider = DoubleCheck.provider(app.destination.ForegroundTracker_Factory.create(applicationProvider, timerProviderProvider));
      vaPushNotifierProvider = () -> new app.notification.VaPushNotifier(contextProvider.get(), notificationBuilderFactoryProvider.get(), notificationManagerCompatProvider.get(), foregroundTrackerProvider.get());
      commonPushServiceProvider = app.di6.ExecutorFactory.create(appModule2, sdkManagerProvider);
      // The push notification manager, once, from the push repository, the push identifier Single,
      // the registration manager, offline state and the impersonation manager; logout takes it.
      pushNotificationManagerProvider = DoubleCheck.provider(app.notification.PushNotificationManagerFactory.create(pushNotificationsRepositoryProvider, singleStringProvider, pushRegistrationManagerProvider, offlineModeManagerProvider, impersonationManagerProvider));
      webViewProvider = app.di6.WebViewFactory.create(appModule2, contextProvider);
      downloadCacheExpirySchedulerProvider = app.offline4.CacheExpiryAlarmFactory.create(applicationProvider, alarmManagerProvider, scheduleManagerProvider, offlineRepositoryProvider);
      offlinePreferencesSyncerProvider = app.offline4.ServiceRepositoryFactory.create(offlineUserPrefsProvider, downloadStatusRepositoryProvider);
      // The session logout manager takes twenty-six providers spanning repositories, caches,
      // schedulers, the web view, cookies and preferences; AppDelegate takes it.
      sessionLogoutManagerProvider = DoubleCheck.provider(app.core2.SessionLogoutManagerFactory.newFactory(applicationProvider, userClientRepositoryProvider, pushNotificationManagerProvider, geolocationRepositoryProvider, offlineRepositoryProvider, offlineModeManagerProvider, outboxManagerProvider, cacheExpiryManagerProvider, appPreferencesProvider, pinManagerProvider, urlLinkHandlerProvider, deepLinkResolverProvider, geolocationPreferencesProvider, eventTrackerProvider, analyticsTrackerProvider2, themeColorHolderProvider, parcelableCacheProvider, webViewProvider, offlineBackgroundSyncSchedulerProvider, debugDrawerStateProvider, scheduleManagerProvider, downloadCacheExpirySchedulerProvider, offlinePreferencesSyncerProvider, impersonationManagerProvider, cookieManagerProvider, linkResultMapperProvider));
      lifecycleOwnerProvider = app.di6.LifecycleOwnerFactory.create(appModule2);
      applicationLifecycleAnalyticsProvider = DoubleCheck.provider(di.lifecycle.ApplicationLifecycleAnalyticsFactory.create(lifecycleOwnerProvider, eventTrackerProvider));
      integerVersionCodeProvider = app.di6.ProvidesDimensionFactory.create(appModule2, resourcesProvider);
      // The version migrator reads app preferences, the parcelable cache and the version code
      // taken from resources.
      appVersionMigratorProvider = com.zennetec.mobilesky.utils.PreferencesBoundFactory.create(appPreferencesProvider, parcelableCacheProvider, integerVersionCodeProvider);
      // Geolocation tracking inputs: an alarm scheduler on the AlarmManager, a stop-tracking
      // intent and pending intent, a second alarm scheduler with geolocation preferences and that
      // pending intent, a location-post pending intent, and the tracking manager.
      alarmSchedulerProvider = app.util.AlarmSchedulerFactory.create(alarmManagerProvider);
      stopTrackingIntentProvider = app.di6.IntentProvider.create(contextProvider);
      stopTrackingPendingIntentProvider = app.di6.PendingIntentFactory.create(contextProvider, stopTrackingIntentProvider);
      alarmSchedulerProvider2 = geolocation.AlarmSchedulerFactory.create(alarmManagerProvider, geolocationPreferencesProvider, stopTrackingPendingIntentProvider);
      locationPostPendingIntentProvider = app.di6.LocationPostPendingIntentFactory.create(contextProvider, app.di6.LocationPostIntentFactory.create(contextProvider));
      geolocationTrackingManagerProvider2 = geolocation.GeolocationTrackingManagerFactory.create(geolocationEnabledCheckerProvider, durationLabelsProvider, skyNowAppProvider);
      // Eight providers go into the one geolocation tracking service manager, which AppDelegate
      // takes.
      geolocationTrackingServiceManagerProvider = DoubleCheck.provider(com.zennetec.mobilesky.location.GeolocationTrackingServiceManagerFactory.create(sdkManagerProvider, geolocationTrackingManagerProvider2, geolocationPreferencesProvider, alarmSchedulerProvider, permissionFacadeProvider, durationLabelsProvider, alarmSchedulerProvider2, locationPostPendingIntentProvider));
      nowChatVisibilityProvider = app.di6.SessionFactory.create(appModule2, sdkManagerProvider);
      vaNotificationCancellerProvider = app.notification.NotificationHelperFactory.create(notificationManagerCompatProvider, nowChatVisibilityProvider);
      // The three utilities on these lines are bare method references, new on each get;
      // AppDelegate receives them as providers.
      flagStateProvider = app.core2.FlagStateFactory::createFlagState;
      rxJavaPluginsWrapperProvider = app.core2.RxJavaPluginsWrapper::new;
      timberUtilsProvider = app.util.TimberUtils::new;
      vaultCleanerProvider = app.storage.FileStoreFactory.create(fileStoreProvider);
      // AppDelegate, once per component, from twenty-three providers including SdkManager, logout,
      // PIN management, security validation and geolocation tracking; inject(SkyNowApp) and the
      // push service model are the places that ask for it.
      appDelegateProvider = DoubleCheck.provider(app.core2.AppStartupFactory.create(sdkManagerProvider, sessionLogoutManagerProvider, loadingCallbackHolderProvider, securityPolicyProvider, pinManagerProvider, deviceSecurityValidatorProvider, applicationLifecycleAnalyticsProvider, appPreferencesProvider, environmentManagerProvider, environmentModelProvider, fileProvider, offlineModeManagerProvider, bundleCacheProvider, firebaseAppFirebaseAppProvider, appVersionMigratorProvider, geolocationTrackingServiceManagerProvider, foregroundTrackerProvider, vaNotificationCancellerProvider, flagStateProvider, rxJavaPluginsWrapperProvider, timberUtilsProvider, crashReportingLoggerProvider, vaultCleanerProvider));
      // One per service: it holds the service's disposables.
      skyPushMessagingServiceModelProvider = () -> new app.notification.SkyPushMessagingServiceModel(pushRegistrationManagerProvider, pushNotificationPosterProvider.get(), silentPushHandlerProvider.get(), gsonProvider.get(), pushFilterProvider.get(), appDelegateProvider.get(), mamDelegateProvider.get(), applicationProvider.get(), commonPushServiceProvider, vaPushNotifierProvider.get(), new io.reactivex.disposables.CompositeDisposable());
      // The last view-model factory needs only providers assigned above; when initialize() ends
      // here every field is set.
      urlTemplateViewModelProvider = urltemplate.UrlTemplateViewModelFactory.create(applicationProvider, documentRepositoryProvider, sdkManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider2, durationLabelsProvider, chartReportViewModelProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusStoreProvider, sdkManagerProvider);
    }

    /**
     * Static and generic, so one helper stands in for any type; the type name only goes into the
     * message.
     */
    private static <T> Provider<T> unbound(String type) {
      return () -> {
        // The exception comes from get(), never from creating the provider, so initialize()
        // succeeds and the failure shows only at the first request, with a message such as
        // "DaggerAppComponent has no binding for java.lang.Boolean". A DoubleCheck over a provider
        // that needs one stores nothing and throws again on every request.
        throw new IllegalStateException("DaggerAppComponent has no binding for " + type);
      };
    }

    /**
     * The view models the screens ask their ViewModelProvider.Factory for.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
      // A new LinkedHashMap with new lambdas on each call; building it makes no view model, since
      // each lambda goes to its provider field only when called, which is safe once the
      // constructor has returned.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
      map.put(app.actions.DocumentViewModel.class, () -> documentViewModelProvider.get());
      map.put(app.actions2.AlpViewModel.class, () -> alpViewModelProvider.get());
      map.put(app.auth2.EnvironmentsViewModel.class, () -> environmentsViewModelProvider.get());
      map.put(app.attachments.ReportViewModel.class, () -> reportViewModelProvider.get());
      map.put(app.chart.ChartViewModel.class, () -> chartViewModelProvider.get());
      // Method references to the hand-built view models below: each request runs the builder
      // method and returns a new object.
      map.put(app.selrevan.SelreVanViewModel.class, this::selreVanViewModel);
      map.put(com.zennetec.mobilesky.ui.documents.templates.map.MapViewModel.class, this::mapViewModel);
      map.put(app.custommap2.IndoorMapFentelinWrapperViewModel.class, () -> indoorMapFentelinWrapperViewModelProvider.get());
      map.put(indoormap.fentelin3.IndoorMapFentelinViewModel.class, this::indoorMapFentelinViewModel);
      map.put(indoormap.lorravel.IndoorMapLorraVelViewModel.class, this::indoorMapLorraVelViewModel);
      map.put(app.custommap.CustomMapViewModel.class, () -> customMapScreenViewModelProvider.get());
      map.put(app.custommap.CustomMapTemplateViewModel.class, () -> customMapTemplateViewModelProvider.get());
      // A new object on each request, with no inputs from the graph.
      map.put(app.custommap.CustomMapSharedViewModel.class, () -> new app.custommap.CustomMapSharedViewModel());
      map.put(app.custommap.CustomMapEditLocationViewModel.class, () -> customMapEditLocationViewModelProvider.get());
      map.put(app.debugdrawer.TransactionViewModel.class, () -> transactionViewModelProvider.get());
      map.put(app.deeplink.DeepLinkViewModel.class, () -> deepLinkViewModelProvider.get());
      // Each request creates the whole factory tree and then calls get() on it once.
      // StateFactory.create is called twice with the same four inputs, once inside the deep-link
      // handler factory and once as a direct argument.
      map.put(app.deeplink.LinkRoutingViewModel.class, () -> app.deeplink.LinkRoutingViewModelFactory.create(app.deeplink.DeepLinkHandlerFactory.create(contextProvider, restClientProvider, deepLinkParamsParserProvider, app.deeplink.StateFactory.create(restClientProvider, documentRepositoryProvider, resourcesProvider, analyticsTrackerProvider2), durationLabelsProvider, instanceIdValidatorProvider, urlLinkHandlerProvider, documentRepositoryProvider), pushNotificationsRepositoryProvider, app.deeplink.StateFactory.create(restClientProvider, documentRepositoryProvider, resourcesProvider, analyticsTrackerProvider2), urlLinkHandlerProvider, releaseFamilyProvider, resourcesProvider).get());
      map.put(app.di.ParameterViewModel.class, () -> parameterViewModelProvider.get());
      map.put(app.documents.DocumentViewModel.class, () -> documentViewModelProvider2.get());
      map.put(app.documents.form.DocumentFormViewModel.class, () -> documentFormViewModelProvider.get());
      map.put(app.documents.list.ListTemplateViewModel.class, () -> listTemplateViewModelProvider.get());
      map.put(app.environments.AddEnvironmentViewModel.class, () -> addEnvironmentViewModelProvider.get());
      map.put(app.environments.EnvironmentsViewModel.class, () -> environmentsViewModelProvider2.get());
      map.put(app.environments.LoginViewModel.class, () -> loginViewModelProvider.get());
      map.put(app.filter.ui.FilterContainerViewModel.class, () -> filterContainerViewModelProvider.get());
      map.put(app.filter.ui.FilterListViewModel.class, () -> filterListViewModelProvider.get());
      map.put(app.filter.ui.FilterValuesViewModel.class, () -> filterValuesViewModelProvider.get());
      map.put(app.globalsearch.GlobalSearchSuggestionsViewModel.class, () -> globalSearchSuggestionsViewModelProvider.get());
      map.put(app.globalsearch.GlobalSearchViewModel.class, () -> globalSearchViewModelProvider.get());
      // The results factory tree, with an analytics session factory over the shared Clock, is
      // created on each request and asked once.
      map.put(app.globalsearch.GlobalSearchResultsViewModel.class, () -> app.globalsearch.GlobalSearchResultsFactory.create(globalSearchRepositoryProvider, analyticsTrackerProvider2, com.zennetec.sdk.analytics.AnalyticsSessionFactory.create(clockProvider), performanceTraceDispatcherProvider, eventTrackerProvider, releaseFamilyProvider, documentUiRulesProcessorProvider).get());
      map.put(app.imagerecognition.PhotoSearchViewModel.class, () -> photoSearchViewModelProvider.get());
      map.put(app.injection.FavoritesViewModel.class, () -> favoritesViewModelProvider.get());
      map.put(app.notifications2.NotificationCategoriesViewModel.class, () -> notificationCategoriesViewModelProvider.get());
      map.put(app.offline4.CacheViewModel.class, () -> cacheViewModelProvider.get());
      // Built directly, with the SDK analytics tracker as a provider and SdkManager fetched at
      // request time.
      map.put(app.analytics.consent.AppseeOptViewModel.class, () -> new app.analytics.consent.AppseeOptViewModel(analyticsTrackerProvider2, sdkManagerProvider.get()));
      // The settings' analytics consent screen (AppseeSettingsFragment); its offline check is the app's OfflineModeManager.
      map.put(app.analytics.consent.AnalyticsConsentViewModel.class, () -> {
        app.analytics.consent.AnalyticsConsentViewModel model = new app.analytics.consent.AnalyticsConsentViewModel(analyticsTrackerProvider2, sdkManagerProvider.get());
        // The offline tracker is set after construction, so the model is complete before this
        // lambda returns it.
        model.setOfflineModeTracker(offlineModeManagerProvider.get());
        return model;
      });
      map.put(app.offline4.OfflineSyncViewModel.class, () -> offlineSyncViewModelProvider.get());
      map.put(app.parametermap.CustomMapViewModel.class, () -> customMapViewModelProvider.get());
      // app/di7 IndoorMapUiModule.createFirstCustomMapTemplateViewModel.
      map.put(app.indoormap2.IndoorMapReservationWrapperViewModel.class, () -> new app.indoormap2.IndoorMapReservationWrapperViewModel(new indoormap.reservation2.GetCustomMapTemplateModelUseCase(reportDataSourceProvider.get()), resultCallbackProvider.get()));
      // app/di7 IndoorMapUiModule.createReservationViewModel, on the presenter of app/reservation2.
      map.put(indoormap.reservation.IndoorMapReservationViewModel.class, () -> new indoormap.reservation.IndoorMapReservationViewModel(
          new app.reservation2.ReservationPresenterImpl(new indoormap.reservation2.GetFloorsFromReferenceListUseCase(reportDataSourceProvider.get()), new app.floor.input.ReferenceListConverter()),
          new app.reservation.usecase.InitializeReservationViewModelUseCase(),
          new app.reservation.usecase.InitializeReservationErrorStateUseCase(),
          new indoormap.reservation2.GetCustomMapTemplateModelUseCase(reportDataSourceProvider.get()),
          new indoormap.reservation2.CustomMapReservationConverter(new indoormap.template.ReservationTemplateResolver(sgvDecoratorProvider.get(), new app.indoormap.template.ReservationTemplateMapper())),
          new app.reservation.usecase.HandleReservationMoreActionUseCase(
              new map.legend.MapLegendBuilder(new app.indoormap.legend.MoreActionsLabelProvider(contextProvider.get()), new app.indoormap.legend.AvailableLegendProvider(contextProvider.get())),
              new map.legend.MapProviderItemsBuilder(new app.indoormap.legend.MoreActionsLabelProvider(contextProvider.get()))),
          resultCallbackProvider.get(),
          new app.moreactions.LegendOnlyMoreActions(new app.indoormap.legend.MoreActionsLabelProvider(contextProvider.get())),
          new app.indoormap.analytics.MapReservationsAppseeTracker(analyticsTrackerProvider2, flagStateProvider.get(), resultCallbackProvider.get()),
          new map.perf.IndoorMapReservationPerformanceTracker(new map.perf.ReservationsTraceListener(performanceTraceDispatcherProvider.get()))));
      map.put(app.paramlist.ParamListViewModel.class, () -> paramListViewModelProvider.get());
      map.put(app.paramlist.ParamSearchViewModel.class, () -> paramSearchViewModelProvider.get());
      map.put(app.paramlist.ReferenceListViewModel.class, () -> referenceListViewModelProvider2.get());
      map.put(app.settings.SettingsViewModel.class, () -> settingsViewModelProvider.get());
      // This key and the next both resolve through documentViewModelProvider3, so a screen asking
      // for either class gets the same kind of view model.
      map.put(app.upload.DocumentViewModel.class, () -> documentViewModelProvider3.get());
      // The router's generic document screen (DocumentFragment) asks for the abstract base.
      map.put(app.document.DocumentViewModel.class, () -> documentViewModelProvider3.get());
      map.put(com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarViewModel.class, () -> calendarViewModelProvider.get());
      map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterViewModel.class, () -> filterViewModelProvider.get());
      map.put(com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel.class, () -> dynamicMenuViewModelProvider.get());
      map.put(com.zennetec.mobilesky.ui.location.GeolocationSettingsViewModel.class, () -> geolocationSettingsViewModelProvider.get());
      map.put(com.zennetec.mobilesky.ui.params.ParamCountViewModel.class, () -> paramCountViewModelProvider.get());
      // Each request asks ParamsControllerFactory.newController() for a new controller.
      map.put(com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentViewModel.class, () -> com.zennetec.mobilesky.ui.params.ParamsControllerFactory.newController());
      map.put(com.zennetec.mobilesky.ui.params.ParamsViewModel.class, () -> paramsViewModelProvider.get());
      // A new factory over the param list service, the shared image param controller, the trace
      // dispatcher, the outbox manager and the document repository is created on each request and
      // asked once.
      map.put(com.zennetec.mobilesky.ui.params.ParamsFormViewModel.class, () -> com.zennetec.mobilesky.ui.params.ParamsFormViewModel_Factory.create(paramListServiceProvider, com.zennetec.mobilesky.ui.params.ImageParamControllerFactory.getInstance(), performanceTraceDispatcherProvider, outboxManagerProvider, documentRepositoryProvider).get());
      map.put(com.zennetec.mobilesky.ui.pin.PinViewModel.class, () -> pinViewModelProvider.get());
      map.put(com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModel.class, () -> authPinViewModelProvider.get());
      map.put(com.zennetec.mobilesky.ui.pin.fragment.CreatePinViewModel.class, () -> createPinViewModelProvider.get());
      map.put(impersonate.ImpersonateViewModel.class, () -> impersonateViewModelProvider.get());
      map.put(impersonate.ImpersonationViewModel.class, () -> impersonationViewModelProvider.get());
      // The notification inbox: the session's channel settings (none while no session is active).
      map.put(app.notifications.NotificationsViewModel.class, () -> new app.notifications.NotificationsViewModel(applicationProvider.get(), sdkManagerProvider.get(), pushNotificationsRepositoryProvider.get(), sdkManagerProvider.get().getSyncManager(), offlineModeManagerProvider.get()));
      map.put(ui.SearchSuggestionsViewModel.class, () -> searchSuggestionsViewModelProvider.get());
      map.put(ui.folders.FoldersViewModel.class, () -> foldersViewModelProvider.get());
      map.put(urltemplate.UrlTemplateViewModel.class, () -> urlTemplateViewModelProvider.get());
      // Constructor reference: a new SignatureViewModel on each request.
      map.put(ui.SignatureViewModel.class, ui.SignatureViewModel::new);
      // Device registration: the registration screen's scan and the scanner it hosts.
      map.put(scanqr.ScanQrViewModel.class, () -> new scanqr.ScanQrViewModel(appSessionProvider.get(), coroutineDispatcherProvider.get()));
      // A new QrScanState over the Application on each request.
      map.put(scanner.QrScanState.class, () -> new scanner.QrScanState(applicationProvider.get()));
      // Device registration: the registration screen's scan and the scanner it hosts.
      return map;
    }

    private ViewModelProvider.Factory viewModelFactory() {
      // Every call builds a new map and a new ViewModelFactory over it; factoryProvider calls
      // this, so screens injected from factoryProvider each get their own factory and map.
      return new ViewModelFactory(viewModels());
    }

    /**
     * Activity, fragment, service and receiver classes mapped to the factories of their injectors.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
      // A new map on each call. Each value is a Provider whose get makes a small factory lambda;
      // DispatchingAndroidInjector calls that factory's create with the instance, which the lambda
      // ignores, then inject on the returned injector, a method reference to the matching private
      // inject method below. Lookup is by the instance's exact runtime class, so a subclass needs
      // its own key even when it reuses a parent's method, and an unlisted class makes the
      // dispatching injector throw IllegalArgumentException.
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
      map.put(app.choices.ChoiceHostFragment.class, () -> (injection.KiloThreeInjector.Factory) instance -> (injection.KiloThreeInjector) this::injectChoiceHostFragment);
      map.put(app.debugdrawer.SettingsDebugFragment.class, () -> (injection.CharlieTwoInjector.Factory) instance -> (injection.CharlieTwoInjector) this::injectSettingsDebugFragment);
      map.put(app.deeplink.DeepLinkDestinations.class, () -> (injection.IndiaThreeInjector.Factory) instance -> (injection.IndiaThreeInjector) this::injectDeepLinkDestinations);
      map.put(app.environments.AddEnvironmentFragment.class, () -> (injection.MikeInjector.Factory) instance -> (injection.MikeInjector) this::injectAddEnvironmentFragment);
      map.put(app.environments.EnvironmentsListFragment.class, () -> (injection.PapaInjector.Factory) instance -> (injection.PapaInjector) this::injectEnvironmentsListFragment);
      map.put(app.environments.LoginFragment.class, () -> (injection.SierraInjector.Factory) instance -> (injection.SierraInjector) this::injectLoginFragment);
      map.put(app.globalsearch.GlobalSearchFragment.class, () -> (injection.UniformTwoInjector.Factory) instance -> (injection.UniformTwoInjector) this::injectGlobalSearchFragment);
      map.put(app.globalsearch.GlobalSearchSeeAllFragment.class, () -> (injection.BravoThreeInjector.Factory) instance -> (injection.BravoThreeInjector) this::injectGlobalSearchSeeAllFragment);
      map.put(app.settings.MapsSettingsFragment.class, () -> (injection.FoxtrotThreeInjector.Factory) instance -> (injection.FoxtrotThreeInjector) this::injectMapsSettingsFragment);
      map.put(app.offline4.UnavailableOfflineFragment.class, () -> (injection.JulietThreeInjector.Factory) instance -> (injection.JulietThreeInjector) this::injectUnavailableOfflineFragment);
      // Activities and services from here on use the app.di6 subcomponent builder and factory
      // types; the casts only give each lambda its interface.
      map.put(com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity.class, () -> (app.di6.DeepLinkLaunchRedirectionActivitySubcomponent.Builder) instance -> (app.di6.DeepLinkLaunchRedirectionActivitySubcomponent) this::injectDeepLinkLaunchRedirectionActivity);
      map.put(com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity.class, () -> (app.di6.MobileDeepLinkActivitySubcomponent.Builder) instance -> (app.di6.MobileDeepLinkActivitySubcomponent) this::injectMobileDeepLinkActivity);
      map.put(com.zennetec.mobilesky.location.GeolocationTrackingService.class, () -> (app.di6.GeolocationTrackingServiceSubcomponent.Builder) instance -> (app.di6.GeolocationTrackingServiceSubcomponent) this::injectGeolocationTrackingService);
      map.put(com.zennetec.mobilesky.location.GeolocationUploadIntentService.class, () -> (app.di6.GeolocationUploadIntentServiceSubcomponent.Builder) instance -> (app.di6.GeolocationUploadIntentServiceSubcomponent) this::injectGeolocationUploadIntentService);
      // The two receivers use app.di5 component builders; their inject methods set fields only and
      // give them no AndroidInjector.
      map.put(com.zennetec.mobilesky.location.StopTrackingAlarmReceiver.class, () -> (app.di5.StopTrackingAlarmReceiverComponent.StopTrackingAlarmReceiverComponentBuilder) instance -> (app.di5.StopTrackingAlarmReceiverComponent) this::injectStopTrackingAlarmReceiver);
      map.put(com.zennetec.mobilesky.push.DismissNotificationReceiver.class, () -> (app.di5.DismissNotificationReceiverComponent.DismissNotificationReceiverComponentBuilder) instance -> (app.di5.DismissNotificationReceiverComponent) this::injectDismissNotificationReceiver);
      map.put(com.zennetec.mobilesky.push.SkyPushMessagingService.class, () -> (app.di6.SkyPushMessagingServiceSubcomponent.Factory) instance -> (app.di6.SkyPushMessagingServiceSubcomponent) this::injectSkyPushMessagingService);
      map.put(com.zennetec.mobilesky.push.NotificationActionService.class, () -> (app.di6.NotificationActionServiceSubcomponent.Builder) instance -> (app.di6.NotificationActionServiceSubcomponent) this::injectNotificationActionService);
      map.put(com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity.class, () -> (app.di6.PushNotificationLaunchRedirectionActivitySubcomponent.Factory) instance -> (app.di6.PushNotificationLaunchRedirectionActivitySubcomponent) this::injectPushNotificationLaunchRedirectionActivity);
      map.put(com.zennetec.mobilesky.ui.SingleTabActivity.class, () -> (app.di6.SingleTabActivitySubcomponent.Builder) instance -> (app.di6.SingleTabActivitySubcomponent) this::injectSingleTabActivity);
      map.put(com.zennetec.mobilesky.ui.WebViewActivity.class, () -> (app.di6.WebViewActivitySubcomponent.Builder) instance -> (app.di6.WebViewActivitySubcomponent) this::injectWebViewActivity);
      // ModalWebViewActivity has its own key but reuses injectWebViewActivity, which type-checks
      // because it is a WebViewActivity.
      map.put(com.zennetec.mobilesky.ui.ModalWebViewActivity.class, () -> (app.di6.ModalWebViewActivitySubcomponent.Builder) instance -> (app.di6.ModalWebViewActivitySubcomponent) this::injectWebViewActivity);
      // The barcode scanner a web page's bridge (and a report's barcode input) opens.
      map.put(com.zennetec.barcode.BarcodeActivity.class, () -> (app.di6.BarcodeActivitySubcomponent.Builder) instance -> (app.di6.BarcodeActivitySubcomponent) this::injectBarcodeActivity);
      map.put(com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.class, () -> (app.di6.MultiselectActivitySubcomponent.Builder) instance -> (app.di6.MultiselectActivitySubcomponent) this::injectMultiselectActivity);
      map.put(com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.class, () -> (app.di6.PreviewMediaActivitySubcomponent.Factory) instance -> (app.di6.PreviewMediaActivitySubcomponent) this::injectPreviewMediaActivity);
      // Global search by image (the search screen's camera button).
      map.put(com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity.class, () -> (app.di6.ImageUploadSubcomponent.Builder) instance -> (app.di6.ImageUploadSubcomponent) this::injectImageUploadActivity);
      map.put(app.indoormap.ui.ImageRecognitionModalFragment.class, () -> (app.di6.ImageRecognitionFragmentSubcomponent.Builder) instance -> (app.di6.ImageRecognitionFragmentSubcomponent) this::injectImageRecognitionModalFragment);
      map.put(com.zennetec.mobilesky.ui.core.activity.PdfViewActivity.class, () -> (app.di6.PdfViewActivitySubcomponent.Builder) instance -> (app.di6.PdfViewActivitySubcomponent) this::injectPdfViewActivity);
      map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment.class, () -> (app.di6.DebugDrawerExpandedTraceFragmentSubcomponent.Builder) instance -> (app.di6.DebugDrawerExpandedTraceFragmentSubcomponent) this::injectDebugDrawerExpandedTraceFragment);
      map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment.class, () -> (app.di6.DebugDrawerTransactionDetailFragmentSubcomponent.Builder) instance -> (app.di6.DebugDrawerTransactionDetailFragmentSubcomponent) this::injectDebugDrawerTransactionDetailFragment);
      map.put(com.zennetec.mobilesky.ui.documents.alerts.AlertActivity.class, () -> (app.di6.AlertActivitySubcomponent.Builder) instance -> (app.di6.AlertActivitySubcomponent) this::injectAlertActivity);
      // A record's activity stream page and the screen that adds a note to it.
      map.put(com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragment.class, () -> (injection.MultiAttachmentSubcomponent.Factory) instance -> (injection.MultiAttachmentSubcomponent) this::injectMultiAttachmentFragment);
      map.put(com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity.class, () -> (app.di6.AddWorkNotesActivitySubcomponent.Factory) instance -> (app.di6.AddWorkNotesActivitySubcomponent) this::injectAddWorkNotesActivity);
      map.put(com.zennetec.mobilesky.ui.documents.templates.filters.DurationPickerDialog.class, () -> (injection.DurationPickerSubcomponent.Factory) instance -> (injection.DurationPickerSubcomponent) this::injectDurationPickerDialog);
      map.put(com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerDialogFragment.class, () -> (injection.UploadManagerSubcomponent.Factory) instance -> (injection.UploadManagerSubcomponent) this::injectUploadManagerDialogFragment);
      map.put(com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment.class, () -> (injection.MaterialDatePickerFragmentModule.Factory) instance -> (injection.MaterialDatePickerFragmentModule) this::injectMaterialDatePickerFragment);
      map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity.class, () -> (app.di6.FilterActivitySubcomponent.Builder) instance -> (app.di6.FilterActivitySubcomponent) this::injectFilterActivity);
      map.put(com.zennetec.mobilesky.ui.documents.templates.filters.TimePickerDialogFragment.class, () -> (injection.TimePickerSubcomponent.Factory) instance -> (injection.TimePickerSubcomponent) this::injectTimePickerDialogFragment);
      map.put(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity.class, () -> (app.di6.TabsActivitySubcomponent.Factory) instance -> (app.di6.TabsActivitySubcomponent) this::injectTabsActivity);
      map.put(com.zennetec.torvivex.ui.DeviceRegistrationActivity.class, () -> (app.di6.DeviceRegistrationActivitySubcomponent.Builder) instance -> (app.di6.DeviceRegistrationActivitySubcomponent) this::injectDeviceRegistrationActivity);
      map.put(com.zennetec.torvivex.ui.ScanQrActivity.class, () -> (app.di6.ScanQrActivitySubcomponent.Builder) instance -> (app.di6.ScanQrActivitySubcomponent) this::injectScanQrActivity);
      map.put(com.zennetec.barcode.QrScannerFragment.class, () -> (app.di6.QrScannerFragmentSubcomponent.Factory) instance -> (app.di6.QrScannerFragmentSubcomponent) this::injectQrScannerFragment);
      map.put(com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity.class, () -> (app.di6.EditEnvironmentActivitySubcomponent.Builder) instance -> (app.di6.EditEnvironmentActivitySubcomponent) this::injectEditEnvironmentActivity);
      map.put(com.zennetec.mobilesky.ui.environments.SSOReturnActivity.class, () -> (app.di6.SsoReturnActivitySubcomponent.Factory) instance -> (app.di6.SsoReturnActivitySubcomponent) this::injectSSOReturnActivity);
      map.put(com.zennetec.mobilesky.ui.environments.StackTraceActivity.class, () -> (app.di6.StackTraceActivitySubcomponent.Factory) instance -> (app.di6.StackTraceActivitySubcomponent) this::injectStackTraceActivity);
      map.put(com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity.class, () -> (app.di6.EnvironmentsActivitySubcomponent.Builder) instance -> (app.di6.EnvironmentsActivitySubcomponent) this::injectEnvironmentsActivity);
      map.put(com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity.class, () -> (app.di6.GeolocationSettingsSubcomponent.Builder) instance -> (app.di6.GeolocationSettingsSubcomponent) this::injectGeolocationSettingsActivity);
      // The debug drawer's trace and history screens (the tab bar's trace and history buttons).
      map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity.class, () -> (app.di6.DebugDrawerTraceActivitySubcomponent.Builder) instance -> (app.di6.DebugDrawerTraceActivitySubcomponent) this::injectDebugDrawerTraceActivity);
      map.put(com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity.class, () -> (app.di6.DebugDrawerHistoryActivitySubcomponent.Builder) instance -> (app.di6.DebugDrawerHistoryActivitySubcomponent) this::injectDebugDrawerHistoryActivity);
      map.put(com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity.class, () -> (app.di6.AppseePreferencesActivitySubcomponent.Factory) instance -> (app.di6.AppseePreferencesActivitySubcomponent) this::injectAppseePreferencesActivity);
      map.put(com.zennetec.mobilesky.ui.pin.SecuritySettingsActivity.class, () -> (app.di6.SecuritySettingsActivitySubcomponent.Factory) instance -> (app.di6.SecuritySettingsActivitySubcomponent) this::injectSecuritySettingsActivity);
      map.put(com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity.class, () -> (app.di6.AuthPinActivitySubcomponent.Builder) instance -> (app.di6.AuthPinActivitySubcomponent) this::injectAuthPinActivity);
      map.put(com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity.class, () -> (app.di6.CreatePinComponent.Builder) instance -> (app.di6.CreatePinComponent) this::injectCreatePinActivity);
      map.put(com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity.class, () -> (app.di6.LockScreenActivitySubcomponent.Builder) instance -> (app.di6.LockScreenActivitySubcomponent) this::injectLockScreenActivity);
      map.put(com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment.class, () -> (injection.GlobalSearchResultsFragmentSubcomponent.Factory) instance -> (injection.GlobalSearchResultsFragmentSubcomponent) this::injectGlobalSearchResultsFragment);
      map.put(com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment.class, () -> (injection.GlobalSearchSuggestionsFragmentSubcomponent.Factory) instance -> (injection.GlobalSearchSuggestionsFragmentSubcomponent) this::injectGlobalSearchSuggestionsFragment);
      map.put(com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment.class, () -> (injection.GlobalSearchAutoCompleteFragmentSubcomponent.Factory) instance -> (injection.GlobalSearchAutoCompleteFragmentSubcomponent) this::injectGlobalSearchAutoCompleteFragment);
      map.put(com.zennetec.sdk.offline.RefreshCacheJobService.class, () -> (app.di6.RefreshCacheJobServiceSubcomponent.Factory) instance -> (app.di6.RefreshCacheJobServiceSubcomponent) this::injectRefreshCacheJobService);
      map.put(com.zennetec.mobilesky.push.OfflineBackgroundSyncService.class, () -> (app.di6.OfflineBackgroundSyncServiceSubcomponent.Builder) instance -> (app.di6.OfflineBackgroundSyncServiceSubcomponent) this::injectOfflineBackgroundSyncService);
      map.put(com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver.class, () -> (app.di5.DownloadCacheExpiryCheckAlarmReceiverComponent.DownloadCacheExpiryCheckAlarmReceiverComponentBuilder) instance -> (app.di5.DownloadCacheExpiryCheckAlarmReceiverComponent) this::injectDownloadCacheExpiryCheckAlarmReceiver);
      map.put(ui.folders.FoldersFragment.class, () -> (injection.TangoTwoInjector.Factory) instance -> (injection.TangoTwoInjector) this::injectFoldersFragment);
      map.put(app.documents.list.ListTemplateFragment.class, () -> (injection.AlphaThreeInjector.Factory) instance -> (injection.AlphaThreeInjector) this::injectListTemplateFragment);
      // DocumentListFragment reuses the list template's inject method, so it is a
      // ListTemplateFragment and receives the whole chain from the attachment members down.
      map.put(app.documents.list.DocumentListFragment.class, () -> (injection.YankeeTwoInjector.Factory) instance -> (injection.YankeeTwoInjector) this::injectListTemplateFragment);
      map.put(com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragment.class, () -> (injection.FilterListSubcomponent.Factory) instance -> (injection.FilterListSubcomponent) this::injectFilterListFragment);
      // The first screen of FilterActivity (the server filters of a list).
      map.put(com.zennetec.mobilesky.ui.documents.templates.filters.BackendFilterFragment.class, () -> (AndroidInjector.Factory<com.zennetec.mobilesky.ui.documents.templates.filters.BackendFilterFragment>) instance -> (AndroidInjector<com.zennetec.mobilesky.ui.documents.templates.filters.BackendFilterFragment>) fragment -> dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector()));
      map.put(app.document.SortOptionsSheet.class, () -> (injection.MikeTwoInjector.Factory) instance -> (injection.MikeTwoInjector) this::injectSortOptionsSheet);
      map.put(app.filter.ui.FilterValueContainerFragment.class, () -> (injection.IndiaTwoInjector.Factory) instance -> (injection.IndiaTwoInjector) this::injectFilterValueContainerFragment);
      map.put(app.filter.ui.FilterValueListFragment.class, () -> (injection.QuebecTwoInjector.Factory) instance -> (injection.QuebecTwoInjector) this::injectFilterValueListFragment);
      map.put(app.filter.ui.FilterFragment.class, () -> (injection.AlphaTwoInjector.Factory) instance -> (injection.AlphaTwoInjector) this::injectFilterFragment);
      map.put(com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment.class, () -> (injection.MapSubcomponent.Factory) instance -> (injection.MapSubcomponent) this::injectMapTemplateFragment);
      map.put(com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragment.class, () -> (injection.CalendarSubcomponent.Factory) instance -> (injection.CalendarSubcomponent) this::injectCalendarFragment);
      map.put(urltemplate.UrlTemplateFragment.class, () -> (injection.MikeThreeInjector.Factory) instance -> (injection.MikeThreeInjector) this::injectUrlTemplateFragment);
      // DocumentFragment gets only a new view-model factory from factoryProvider; no
      // AndroidInjector is set on it.
      map.put(app.document.DocumentFragment.class, () -> (injection.HotelTwoInjector.Factory) instance -> (injection.HotelTwoInjector) fragment -> app.document.DocumentFragmentInjector.injectViewModelFactory(fragment, factoryProvider.get()));
      map.put(app.chart.ChartTemplateFragment.class, () -> (injection.UniformInjector.Factory) instance -> (injection.UniformInjector) this::injectChartTemplateFragment);
      map.put(app.selrevan.SelreVanFragment.class, () -> (injection.AlphaInjector.Factory) instance -> (injection.AlphaInjector) this::injectSelreVanFragment);
      map.put(app.upload.CabrilloWebViewFragment.class, () -> (injection.LimaInjector.Factory) instance -> (injection.LimaInjector) this::injectCabrilloWebViewFragment);
      map.put(app.documents.form.FormScreenFragment.class, () -> (injection.WhiskeyTwoInjector.Factory) instance -> (injection.WhiskeyTwoInjector) this::injectFormScreenFragment);
      map.put(app.attachments.CellsTemplateFragment.class, () -> (injection.DeltaInjector.Factory) instance -> (injection.DeltaInjector) this::injectCellsTemplateFragment);
      // Classes with no project injector interface use the plain AndroidInjector.Factory type;
      // dispatch works the same way.
      map.put(applications.ApplicationsFragment.class, () -> (AndroidInjector.Factory<applications.ApplicationsFragment>) instance -> (AndroidInjector<applications.ApplicationsFragment>) this::injectApplicationsFragment);
      map.put(app.injection.EnvironmentRepository.class, () -> (AndroidInjector.Factory<app.injection.EnvironmentRepository>) instance -> (AndroidInjector<app.injection.EnvironmentRepository>) this::injectEnvironmentRepository);
      map.put(com.zennetec.mobilesky.ui.params.ParamsActivity.class, () -> (app.di6.ParamsActivitySubcomponent.Builder) instance -> (app.di6.ParamsActivitySubcomponent) this::injectParamsActivity);
      map.put(com.zennetec.mobilesky.ui.params.ParamsFragment.class, () -> (injection.ParamsSubcomponent.Factory) instance -> (injection.ParamsSubcomponent) this::injectParamsFragment);
      map.put(com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragment.class, () -> (injection.ParamsMultiEntrySubcomponent.Factory) instance -> (injection.ParamsMultiEntrySubcomponent) this::injectParamsMultiEntryFragment);
      map.put(com.zennetec.mobilesky.ui.params.MultiEntryReviewFragment.class, () -> (injection.MultiEntryReviewSubcomponent.Factory) instance -> (injection.MultiEntryReviewSubcomponent) this::injectMultiEntryReviewFragment);
      map.put(app.paramedit.ParamEditFragment.class, () -> (injection.JulietInjector.Factory) instance -> (injection.JulietInjector) this::injectParamEditFragment);
      map.put(app.paramlist.ParamListFragment.class, () -> (injection.NovemberInjector.Factory) instance -> (injection.NovemberInjector) this::injectParamListFragment);
      map.put(app.paramlist.ParamSearchListFragment.class, () -> (injection.QuebecInjector.Factory) instance -> (injection.QuebecInjector) this::injectParamSearchListFragment);
      map.put(com.zennetec.mobilesky.parameter.ParameterActivity.class, () -> (app.di6.ParameterActivitySubcomponent.Builder) instance -> (app.di6.ParameterActivitySubcomponent) this::injectParameterActivity);
      map.put(app.di.ParameterFragment.class, () -> (injection.EchoInjector.Factory) instance -> (injection.EchoInjector) this::injectParameterFragment);
      map.put(app.inject.ReferenceListFragment.class, () -> (injection.EchoTwoInjector.Factory) instance -> (injection.EchoTwoInjector) this::injectReferenceListFragment);
      map.put(app.choice.ChoiceFragment.class, () -> (injection.EchoThreeInjector.Factory) instance -> (injection.EchoThreeInjector) this::injectChoiceFragment);
      map.put(app.attachment.AttachmentModalFragment.class, () -> (injection.DeltaThreeInjector.Factory) instance -> (injection.DeltaThreeInjector) this::injectAttachmentModalFragment);
      map.put(app.parametermap.ParameterDetailFragment.class, () -> (injection.HotelThreeInjector.Factory) instance -> (injection.HotelThreeInjector) this::injectParameterDetailFragment);
      map.put(indoormap.fentelin3.IndoorMapFentelinFragment.class, () -> (injection.ZuluTwoInjector.Factory) instance -> (injection.ZuluTwoInjector) this::injectIndoorMapFentelinFragment);
      // The custom map of a document and its child screens.
      map.put(app.custommap.CustomMapFragment.class, () -> (injection.ZuluInjector.Factory) instance -> (injection.ZuluInjector) this::injectCustomMapFragment);
      map.put(app.custommap.CustomMapTemplateFragment.class, () -> (injection.DeltaTwoInjector.Factory) instance -> (injection.DeltaTwoInjector) this::injectCustomMapTemplateFragment);
      map.put(app.custommap.CustomMapEditLocationFragment.class, () -> (injection.WhiskeyInjector.Factory) instance -> (injection.WhiskeyInjector) this::injectCustomMapEditLocationFragment);
      map.put(app.custommap.CustomMapEmptyStateFragment.class, () -> (AndroidInjector.Factory<app.custommap.CustomMapEmptyStateFragment>) instance -> (AndroidInjector<app.custommap.CustomMapEmptyStateFragment>) this::injectCustomMapEmptyStateFragment);
      map.put(app.custommap2.IndoorMapFentelinWrapperFragment.class, () -> (injection.CharlieThreeInjector.Factory) instance -> (injection.CharlieThreeInjector) this::injectIndoorMapFentelinWrapperFragment);
      map.put(com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabFragment.class, () -> (AndroidInjector.Factory<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabFragment>) instance -> (AndroidInjector<com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabFragment>) this::injectMoreTabFragment);
      map.put(app.injection.FavoritesFragment.class, () -> (injection.TangoInjector.Factory) instance -> (injection.TangoInjector) this::injectFavoritesFragment);
      map.put(app.actions2.AlpFragment.class, () -> (injection.BravoTwoInjector.Factory) instance -> (injection.BravoTwoInjector) this::injectAlpFragment);
      map.put(impersonate.ImpersonateListFragment.class, () -> (injection.XrayTwoInjector.Factory) instance -> (injection.XrayTwoInjector) this::injectImpersonateListFragment);
      map.put(com.zennetec.mobilesky.ui.params.input.image.SignatureFragment.class, () -> (injection.ImageInputSubcomponent.Factory) instance -> (injection.ImageInputSubcomponent) this::injectSignatureFragment);
      map.put(security.SecuritySettingsFragment.class, () -> (injection.RomeoInjector.Factory) instance -> (injection.RomeoInjector) this::injectSecuritySettingsFragment);
      map.put(app.analytics.consent.AppseeSettingsFragment.class, () -> (injection.LimaTwoInjector.Factory) instance -> (injection.LimaTwoInjector) this::injectAppseeSettingsFragment);
      map.put(app.notifications.PushNotificationsListFragment.class, () -> (injection.IndiaInjector.Factory) instance -> (injection.IndiaInjector) this::injectPushNotificationsListFragment);
      map.put(app.pdfviewer.PdfViewerFragment.class, () -> (injection.FoxtrotInjector.Factory) instance -> (injection.FoxtrotInjector) this::injectPdfViewerFragment);
      map.put(app.offline4.OutboxFragment.class, () -> (injection.CharlieInjector.Factory) instance -> (injection.CharlieInjector) this::injectOutboxFragment);
      map.put(app.offline4.OfflineSettingsFragment.class, () -> (injection.OscarThreeInjector.Factory) instance -> (injection.OscarThreeInjector) this::injectOfflineSettingsFragment);
      map.put(app.notifications2.NotificationPreferencesFragment.class, () -> (injection.GolfTwoInjector.Factory) instance -> (injection.GolfTwoInjector) this::injectNotificationPreferencesFragment);
      map.put(notificationcategories.NotificationCategoryFragment.class, () -> (AndroidInjector.Factory<notificationcategories.NotificationCategoryFragment>) instance -> (AndroidInjector<notificationcategories.NotificationCategoryFragment>) this::injectNotificationCategoryFragment);
      return map;
    }

    /**
     * Objects of one activity: made for the activity being injected, which its subcomponent binds
     * as the AppCompatActivity.
     */
    private com.zennetec.mobilesky.ui.theming.ThemedActivityHelper themedActivityHelper(androidx.appcompat.app.AppCompatActivity activity) {
      // A new helper per call, bound to the given activity; it receives themeColorsProvider
      // itself, not an instance.
      return new com.zennetec.mobilesky.ui.theming.ThemedActivityHelper(activity, themeColorsProvider);
    }

    private com.zennetec.mobilesky.ui.MobileUIRulesLifecycleObserver mobileUIRulesLifecycleObserver(androidx.appcompat.app.AppCompatActivity activity) {
      // New per activity, with the rules processor from SdkManager and the one rule-error
      // presenter.
      return new com.zennetec.mobilesky.ui.MobileUIRulesLifecycleObserver(activity, documentUiRulesProcessorProvider.get(), ruleErrorPresenterProvider.get());
    }

    private com.zennetec.mobilesky.ui.location.GeolocationInitializer geolocationInitializer(androidx.appcompat.app.AppCompatActivity activity) {
      // New per activity, with the shared geolocation preferences, permission controller, enabled
      // checker and SdkManager; only the tab screen uses it.
      return new com.zennetec.mobilesky.ui.location.GeolocationInitializer(activity, geolocationPreferencesProvider.get(), permissionControllerProvider.get(), geolocationEnabledCheckerProvider.get(), sdkManagerProvider.get());
    }

    private com.zennetec.mobilesky.utils.WebViewCachePrimer webViewCachePrimer(androidx.appcompat.app.AppCompatActivity activity) {
      // New per activity: a new AuthenticatedWebViewFactory on this activity, the release family,
      // the shared loading-callback holder and the network-token web client as a provider.
      return new com.zennetec.mobilesky.utils.WebViewCachePrimer(new app.upload.AuthenticatedWebViewFactory(activity), releaseFamilyProvider.get(), loadingCallbackHolderProvider.get(), networkTokenWebViewClientProvider);
    }

    private com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver cacheManagementLifecycleObserver(androidx.appcompat.app.AppCompatActivity activity) {
      // New per activity, with the cache expiry manager fetched from SdkManager at this call.
      return com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserverFactory.create(activity, cacheExpiryManagerProvider.get());
    }

    /**
     * The offline and sync snackbars of one activity, shown in its snackbar_container.
     */
    private com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver offlineSnackbarLifecycleObserver(androidx.appcompat.app.AppCompatActivity activity) {
      // Each call builds a new controller: its sync store comes from appModule2's static provide
      // over the background sync scheduler, and its DetailedErrorMapper is new, while the other
      // seven inputs are shared objects.
      app.offline4.OfflineSnackbarController controller = new app.offline4.OfflineSnackbarController(app.di6.SyncStoreFactory.provide(appModule2, offlineBackgroundSyncSchedulerProvider.get()), offlineModeManagerProvider.get(), offlineRepositoryProvider.get(), tabManagerProvider.get(), outboxSyncManagerProvider.get(), downloadFlagsProvider.get(), detailedErrorHandlerProvider.get(), new app.offline4.DetailedErrorMapper(), networkHelperProvider.get());
      // The observer is bound to this activity and gets DurationLabels as a provider along with
      // the controller above.
      return new com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver(activity, offlineRepositoryProvider.get(), offlineModeManagerProvider.get(), networkMonitorProvider.get(), durationLabelsProvider, controller);
    }

    private app.upload.AttachmentValidator attachmentValidator() {
      // A new validator per attachment screen over the router, the Context and the attachment
      // file.
      return new app.upload.AttachmentValidator(attachmentActionRouterProvider.get(), contextProvider.get(), fileProvider.get());
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      // Builds the class map again on every call, so each inject method that sets an
      // AndroidInjector makes a fresh DispatchingAndroidInjector over more than a hundred entries;
      // the string-keyed map that dagger.android also accepts is empty.
      return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
    }

    private void injectChoiceHostFragment(app.choices.ChoiceHostFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.choices.ChoiceHostFragmentInjector.setAdapterFactory(instance, themeColors2Provider.get());
      app.choices.ChoiceHostFragmentInjector.setResourceProvider(instance, viewModelFactoryProvider.get());
    }

    private void injectSettingsDebugFragment(app.debugdrawer.SettingsDebugFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.debugdrawer.TemplateScreenInjector.injectSessionHolder(instance, appSessionProvider.get());
      app.debugdrawer.TemplateScreenInjector.injectDatabase(instance, queryRunnerProvider.get());
      app.debugdrawer.TemplateScreenInjector.injectServiceNow(instance, sdkManagerProvider.get());
      app.debugdrawer.TemplateScreenInjector.injectThemeColors(instance, themeColors2Provider.get());
      app.debugdrawer.TemplateScreenInjector.injectDataWipeHandler(instance, dataWipeHandlerProvider.get());
      app.debugdrawer.TemplateScreenInjector.injectDebugPreferences(instance, debugPreferencesProvider.get());
      app.debugdrawer.TemplateScreenInjector.injectPerformanceAnalyticsTracker(instance, tracerProvider.get());
    }

    private void injectDeepLinkDestinations(app.deeplink.DeepLinkDestinations instance) {
      // Seven members after the AndroidInjector; the error-dialog router is a new object for each
      // screen, and the destination router is not memoized in this class.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.deeplink.DeepLinkDestinationsMembersInjector.injectFeatureGate(instance, customTabsOptionsProvider.get());
      app.deeplink.DeepLinkDestinationsMembersInjector.injectTracker(instance, externalBrowserManagerProvider.get());
      app.deeplink.DeepLinkDestinationsMembersInjector.injectSettings(instance, destinationRouterProvider.get());
      app.deeplink.DeepLinkDestinationsMembersInjector.injectSession(instance, errorDialogRouterProvider.get());
      app.deeplink.DeepLinkDestinationsMembersInjector.injectRouter(instance, sdkManagerProvider.get());
      app.deeplink.DeepLinkDestinationsMembersInjector.injectLogger(instance, themeColors2Provider.get());
      app.deeplink.DeepLinkDestinationsMembersInjector.injectEventBus(instance, viewModelFactoryProvider.get());
    }

    private void injectAddEnvironmentFragment(app.environments.AddEnvironmentFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // factoryProvider gives this fragment its own view-model factory; the login error reporter
      // and the trace dispatcher are shared.
      app.environments.FragmentMembersInjector.injectNavigator(instance, loginErrorReporterProvider.get());
      app.environments.FragmentMembersInjector.injectRepository(instance, performanceTraceDispatcherProvider.get());
      app.environments.FragmentMembersInjector.injectRouter(instance, themeColorsProvider.get());
      app.environments.FragmentMembersInjector.injectFactory(instance, factoryProvider.get());
    }

    private void injectEnvironmentsListFragment(app.environments.EnvironmentsListFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.environments.EnvironmentsFragmentInjector.setPreAuthRepository(instance, sdkManagerProvider.get());
      app.environments.EnvironmentsFragmentInjector.setAdapterProvider(instance, themeColorsProvider.get());
      app.environments.EnvironmentsFragmentInjector.setViewModelFactory(instance, factoryProvider.get());
    }

    private void injectLoginFragment(app.environments.LoginFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.environments.SecondaryMembersInjector.injectNavigator(instance, loginErrorReporterProvider.get());
      app.environments.SecondaryMembersInjector.injectHelper(instance, networkHelperProvider.get());
      app.environments.SecondaryMembersInjector.injectFactory(instance, factoryProvider.get());
    }

    private void injectGlobalSearchFragment(app.globalsearch.GlobalSearchFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.globalsearch.GlobalSearchFragmentMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      // The SDK analytics tracker goes in as the provider itself; the other members are instances
      // fetched now.
      app.globalsearch.GlobalSearchFragmentMembersInjector.injectAppseeTracker(instance, analyticsTrackerProvider2);
      app.globalsearch.GlobalSearchFragmentMembersInjector.injectAnalytics(instance, eventTrackerProvider.get());
      app.globalsearch.GlobalSearchFragmentMembersInjector.injectThemeColors(instance, themeColors2Provider.get());
      app.globalsearch.GlobalSearchFragmentMembersInjector.injectApiVersion(instance, releaseFamilyProvider.get());
      app.globalsearch.GlobalSearchFragmentMembersInjector.injectPermissionHelper(instance, permissionControllerProvider.get());
      app.globalsearch.GlobalSearchFragmentMembersInjector.injectSearchPaddingManager(instance, searchEditTextPadderProvider.get());
    }

    private void injectGlobalSearchSeeAllFragment(app.globalsearch.GlobalSearchSeeAllFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.globalsearch.SearchHolderMembersInjector.injectFactory(instance, factoryProvider.get());
      app.globalsearch.SearchHolderMembersInjector.injectThemeColors(instance, themeColors2Provider.get());
    }

    private void injectMapsSettingsFragment(app.settings.MapsSettingsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.settings.HostMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      app.settings.HostMembersInjector.injectThemeColors(instance, themeColors2Provider.get());
    }

    private void injectFilterListFragment(com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // This members injector is constructed with providers, so nothing is fetched here; the
      // injector asks each provider while it fills the fields.
      new com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragmentMembersInjector(releaseFamilyProvider,
          performanceTraceDispatcherProvider, sdkManagerProvider, themeColors2Provider, factoryProvider).injectMembers(instance);
    }

    private void injectFilterValueContainerFragment(app.filter.ui.FilterValueContainerFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      new app.filter.ui.FilterContainerFragmentInjector(factoryProvider, themeColors2Provider).injectMembers(instance);
    }

    private void injectFilterValueListFragment(app.filter.ui.FilterValueListFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Another members injector built from four providers, filled by its injectMembers call.
      new app.filter.ui.FilterValueFragmentMembersInjector(releaseFamilyProvider, analyticsTrackerProvider2,
          themeColors2Provider, factoryProvider).injectMembers(instance);
    }

    private void injectSortOptionsSheet(app.document.SortOptionsSheet instance) {
      // Sets one field and no AndroidInjector.
      app.document.FragmentFieldInjector.injectClock(instance, themeColors2Provider.get());
    }

    private void injectFilterFragment(app.filter.ui.FilterFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.filter.ui.FilterListFragmentInjector.injectViewModelFactory(instance, factoryProvider.get());
      app.filter.ui.FilterListFragmentInjector.injectProvider(instance, themeColors2Provider.get());
    }

    private void injectUnavailableOfflineFragment(app.offline4.UnavailableOfflineFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.offline4.UnavailableOfflineFragmentInjector.injectRenderer(instance, themeColors2Provider.get());
    }

    private void injectDeepLinkLaunchRedirectionActivity(com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity instance) {
      // The SDK analytics tracker as a provider, then the memoized Appsee preferences presenter,
      // deep-link parser and SdkManager as instances.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider2);
      app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectPreferences(instance, appseePreferencesPresenterProvider.get());
      app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectNavigator(instance, deepLinkParamsParserProvider.get());
      app.deeplink.DeepLinkLaunchRedirectionActivityMembersInjector.injectRouter(instance, sdkManagerProvider.get());
    }

    private void injectMobileDeepLinkActivity(com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.deeplink.MobileDeepLinkActivityMembersInjector.injectDependency(instance, viewModelFactoryProvider.get());
    }

    private void injectGeolocationTrackingService(com.zennetec.mobilesky.location.GeolocationTrackingService instance) {
      // The tracker is built per service: LocationServiceFactory.provide takes the service itself,
      // the location updater goes in as a provider, and the notification builder is the shared
      // one.
      com.zennetec.mobilesky.location.GeolocationTrackingServiceMembersInjector.injectTrackingManager(instance, com.zennetec.mobilesky.location.GeolocationTrackerFactory.create(app.di6.LocationServiceFactory.provide(instance), locationUpdaterProvider, activityNotificationBuilderProvider.get()));
    }

    private void injectGeolocationUploadIntentService(com.zennetec.mobilesky.location.GeolocationUploadIntentService instance) {
      // Services and receivers from here get no AndroidInjector; only their own fields are set.
      com.zennetec.mobilesky.location.GeolocationUploadIntentServiceMembersInjector.injectUploadManager(instance, locationUploadManagerProvider.get());
      com.zennetec.mobilesky.location.GeolocationUploadIntentServiceMembersInjector.injectTrackingState(instance, offlineModeManagerProvider.get());
    }

    private void injectStopTrackingAlarmReceiver(com.zennetec.mobilesky.location.StopTrackingAlarmReceiver instance) {
      com.zennetec.mobilesky.location.StopTrackingAlarmReceiverMembersInjector.injectTrackingPreferences(instance, geolocationPreferencesProvider.get());
    }

    private void injectDismissNotificationReceiver(com.zennetec.mobilesky.push.DismissNotificationReceiver instance) {
      app.notification.DismissReceiverInjector.injectIntentFactory(instance, intentFactoryProvider.get());
    }

    private void injectSkyPushMessagingService(com.zennetec.mobilesky.push.SkyPushMessagingService instance) {
      // Assigns the field directly; the model's provider is a bare lambda, so this service
      // instance gets a new model, and building it also fetches the shared AppDelegate.
      instance.serviceModel = skyPushMessagingServiceModelProvider.get();
    }

    private void injectNotificationActionService(com.zennetec.mobilesky.push.NotificationActionService instance) {
      // Fields are filled through setters: a new AppRepository, the Context, a push-action
      // repository made by AlertServiceFactory on the REST client, and shared objects;
      // ReplyTimer::new gives the service a new reply timer whenever it asks.
      instance.setRepository(new data.AppRepository());
      instance.setContext(contextProvider.get());
      instance.setPushActionRepository(app.content.AlertServiceFactory.newInstance(restClientProvider.get()));
      instance.setNotificationManager(notificationManagerCompatProvider.get());
      instance.setAnalyticsTracker(themeColors2Provider.get());
      instance.setNetworkHelper(networkHelperProvider.get());
      instance.setNotificationAppseeTracker(analyticsTrackerProvider3.get());
      instance.setSyncManager(pushNotificationsRepositoryProvider.get());
      instance.setInlineReplyTimerProvider(com.zennetec.mobilesky.push.NotificationActionService.ReplyTimer::new);
      instance.setNotificationbuilder(notificationBuilderFactoryProvider.get());
    }

    private void injectPushNotificationLaunchRedirectionActivity(com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The SDK analytics tracker as a provider; presenter, notification manager compat, PIN
      // manager and SdkManager as instances fetched now.
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectRedirectionLoader(instance, appseePreferencesPresenterProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectNotificationManager(instance, notificationManagerCompatProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectPinManager(instance, pinManagerProvider.get());
      com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity_MembersInjector.injectAuthManager(instance, sdkManagerProvider.get());
    }

    private void injectParamsActivity(com.zennetec.mobilesky.ui.params.ParamsActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectAlertMessageFormatter(instance, alertMessageFormatterProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectAnalyticsTrackerProvider(instance, analyticsTrackerProvider2);
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectTabManager(instance, tabManagerProvider.get());
      // The offline snackbar observer and the theme helper are built for this activity and bound
      // to it.
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectOfflineSnackbarObserver(instance, offlineSnackbarLifecycleObserver(instance));
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.params.ParamsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    private void injectParamsFragment(com.zennetec.mobilesky.ui.params.ParamsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Seven members after the AndroidInjector; the SDK analytics tracker goes in as a provider.
      com.zennetec.mobilesky.ui.params.ParamsFragmentMembersInjector.injectAnalyticsLazy(instance, analyticsTrackerProvider2);
      com.zennetec.mobilesky.ui.params.ParamsFragmentMembersInjector.injectPickerLauncher(instance, attachmentActionRouterProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragmentMembersInjector.injectResourceProvider(instance, fileStoreProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragmentMembersInjector.injectImageLoader(instance, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragmentMembersInjector.injectPermissionHelper(instance, permissionControllerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragmentMembersInjector.injectAppConfig(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.params.ParamsFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    private void injectParamsMultiEntryFragment(com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.params.ParamsBaseFragmentMembersInjector.injectNavigator(instance, fileStoreProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsBaseFragmentMembersInjector.injectImageLoader(instance, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsBaseFragmentMembersInjector.injectPermissionHelper(instance, permissionControllerProvider.get());
      com.zennetec.mobilesky.ui.params.ParamsBaseFragmentMembersInjector.injectAppConfig(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.params.ParamsBaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    private void injectMultiEntryReviewFragment(com.zennetec.mobilesky.ui.params.MultiEntryReviewFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.params.ParamCountFragmentMembersInjector.injectAppConfig(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.params.ParamCountFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    private void injectParamEditFragment(app.paramedit.ParamEditFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.paramedit.ParamEditFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.paramedit.ParamEditFragmentMembersInjector.injectBindingHelper(instance, themeColors2Provider.get());
    }

    private void injectParamListFragment(app.paramlist.ParamListFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.paramlist.ParamListFragment_MembersInjector.injectEventBus(instance, themeColors2Provider.get());
      app.paramlist.ParamListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    private void injectParamSearchListFragment(app.paramlist.ParamSearchListFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.paramlist.ParamSearchListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.paramlist.ParamSearchListFragment_MembersInjector.injectItemListener(instance, themeColors2Provider.get());
    }

    private void injectParameterActivity(com.zennetec.mobilesky.parameter.ParameterActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.di.ParameterActivityInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      app.di.ParameterActivityInjector.injectLifecycleObserver(instance, offlineSnackbarLifecycleObserver(instance));
      // The FragmentSwitcher is made here on this activity's own support FragmentManager instead
      // of from the graph, so each ParameterActivity gets a switcher tied to it.
      app.di.ParameterActivityInjector.injectStateHandler(instance, new app.di.FragmentSwitcher(instance.getSupportFragmentManager()));
      app.di.ParameterActivityInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      app.di.ParameterActivityInjector.injectRouter(instance, viewModelFactoryProvider.get());
    }

    private void injectParameterFragment(app.di.ParameterFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.di.ScreenMembersInjector.injectPrimaryTracker(instance, alertMessageFormatterProvider.get());
      // The release family and SDK analytics go in as providers; the other members are instances
      // fetched now.
      app.di.ScreenMembersInjector.injectSecondaryTracker(instance, releaseFamilyProvider);
      app.di.ScreenMembersInjector.injectAnalytics(instance, analyticsTrackerProvider2);
      app.di.ScreenMembersInjector.injectEventLogger(instance, fileStoreProvider.get());
      app.di.ScreenMembersInjector.injectNetworkConfig(instance, offlineModeManagerProvider.get());
      // The page adapter is the one memoized for the component, with the section and template
      // adapters behind it.
      app.di.ScreenMembersInjector.injectTemplateSettings(instance, pageAdapterProvider.get());
      app.di.ScreenMembersInjector.injectPreferences(instance, parameterPerformanceTracerProvider.get());
      app.di.ScreenMembersInjector.injectRequestFactory(instance, permissionFacadeProvider.get());
      app.di.ScreenMembersInjector.injectAccountManager(instance, snackbarActionObserverProvider.get());
      app.di.ScreenMembersInjector.injectClock(instance, themeColors2Provider.get());
      app.di.ScreenMembersInjector.injectSession(instance, ruleErrorPresenterProvider.get());
      app.di.ScreenMembersInjector.injectRouter(instance, viewModelFactoryProvider.get());
    }

    private void injectIndoorMapFentelinFragment(indoormap.fentelin3.IndoorMapFentelinFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Every member arrives as a provider. Several are bare lambdas, so each get the injector
      // makes builds new objects; mapViewProviderProvider in particular reads the environment's
      // base URL and device tokens from SdkManager at that moment.
      new indoormap.fentelin3.DynamicMenuInjector(themeColors2Provider, mapViewProviderProvider, activityStreamControllerProvider,
          indoorMapFragmentLifecycleEventHandlerProvider, legendDialogHandlerProvider, drareVelDialogHandlerProvider,
          indoorMapAccessibilityVoiceOverProvider, factoryProvider, resultCallbackProvider).injectMembers(instance);
    }

    private void injectParameterDetailFragment(app.parametermap.ParameterDetailFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.parametermap.ParameterDetailFragmentInjector.injectRepository(instance, themeColors2Provider.get());
      app.parametermap.ParameterDetailFragmentInjector.injectNavigator(instance, viewModelFactoryProvider.get());
    }

    private void injectAttachmentModalFragment(app.attachment.AttachmentModalFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.attachment.ViewModelInjector.injectNavigator(instance, fileStoreProvider.get());
      app.attachment.ViewModelInjector.injectPreferences(instance, themeColors2Provider.get());
      app.attachment.ViewModelInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    private void injectChoiceFragment(app.choice.ChoiceFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Public fields are assigned directly; the view-model factory is the shared one.
      instance.viewModelFactory = viewModelFactoryProvider.get();
      instance.themeColors = themeColorsProvider.get();
      instance.mainThreadHandler = handlerProvider.get();
    }

    private void injectReferenceListFragment(app.inject.ReferenceListFragment instance) {
      // Nine members; the release family goes in as a provider and the three list adapters come
      // from providers that are not memoized in this class.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.inject.ViewInjector.injectCallbacks(instance, releaseFamilyProvider);
      app.inject.ViewInjector.injectHandler(instance, handlerProvider.get());
      app.inject.ViewInjector.injectPresenter(instance, referenceListAdapterProvider.get());
      app.inject.ViewInjector.injectModel(instance, referenceListLoaderProvider.get());
      app.inject.ViewInjector.injectRepository(instance, selectedItemWithDisplayValueAdapterProvider.get());
      app.inject.ViewInjector.injectSettings(instance, multiSelectReferenceListAdapterProvider.get());
      app.inject.ViewInjector.injectPrefs(instance, singleSelectReferenceListAdapterProvider.get());
      app.inject.ViewInjector.injectClient(instance, themeColors2Provider.get());
      app.inject.ViewInjector.injectBus(instance, viewModelFactoryProvider.get());
    }

    private void injectImageUploadActivity(com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Providers only: the Google Vision service, the network helper, the permission controller
      // and factoryProvider, which yields a new factory per get.
      new app.imagerecognition.ImageUploadActivityMembersInjector(googleVisionServiceProvider, networkHelperProvider,
          permissionControllerProvider, factoryProvider).injectMembers(instance);
    }

    /** The labels sheet of the image search: its theme colors, which it binds into its layout. */
    private void injectImageRecognitionModalFragment(app.indoormap.ui.ImageRecognitionModalFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Only the theme colors field, after the AndroidInjector.
      instance.themeColors = themeColorsProvider.get();
    }

    private void injectPreviewMediaActivity(com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivityMembersInjector.injectSecondaryHelper(instance, fileStoreProvider.get());
      com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivityMembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      // The video thumbnail loader's first get also resolves attachmentSyncServiceProvider, which
      // is assigned by the time any screen is injected.
      com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivityMembersInjector.injectMediaService(instance, videoThumbnailLoaderProvider.get());
      com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivityMembersInjector.injectDispatcher(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivityMembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
    }

    private void injectPdfViewActivity(com.zennetec.mobilesky.ui.core.activity.PdfViewActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The memoized PdfPageRenderer, the same one the cells template and the PDF viewer fragment
      // receive.
      com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectPdfResource(instance, fileStoreProvider.get());
      com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectPageProvider(instance, pdfPageRendererProvider.get());
      com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectViewModel(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.core.activity.PdfViewActivity_MembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
    }

    private void injectMultiselectActivity(com.zennetec.mobilesky.ui.core.activity.MultiselectActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectSettingsProvider(instance, durationLabelsProvider);
      com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectViewModel(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.core.activity.MultiselectActivity_MembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
    }

    /** The activity stream page: the attachment screen's members, then its own; its view model is an injected UploadViewModel. */
    private void injectMultiAttachmentFragment(com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragment instance) {
      // injectAttachmentFragment first sets the AndroidInjector and the attachment members; the
      // page's own members follow.
      injectAttachmentFragment(instance);
      // A one-off factory: create ignores the requested class and returns a new UploadViewModel on
      // each call, so the fragment may only ask it for UploadViewModel or a supertype of it.
      com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragmentMembersInjector.injectViewModelFactory(instance, new ViewModelProvider.Factory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
          return (T) uploadViewModel();
        }
      });
      com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragmentMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragmentMembersInjector.injectThumbnailLoader(instance, videoThumbnailLoaderProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragmentMembersInjector.injectClickableSpanBuilder(instance, clickableSpanBuilderProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragmentMembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
    }

    /** An UploadViewModel with the members every upload view model has. */
    private app.upload.UploadViewModel uploadViewModel() {
      // Construction, then member setting, so the view model is complete before it leaves this
      // method.
      app.upload.UploadViewModel instance = new app.upload.UploadViewModel(applicationProvider.get());
      injectUploadViewModel(instance);
      return instance;
    }

    /** The members every upload view model has (UploadViewModel_MembersInjector). */
    private void injectUploadViewModel(app.upload.UploadViewModel instance) {
      // The eight upload members; the factories in initialize() that take eight trailing providers
      // pass these same providers in this order.
      app.upload.UploadViewModel_MembersInjector.injectDownloader(instance, attachmentDownloaderProvider.get());
      app.upload.UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
      app.upload.UploadViewModel_MembersInjector.injectStorage(instance, attachmentActionRouterProvider.get());
      app.upload.UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
      app.upload.UploadViewModel_MembersInjector.injectUploadService(instance, attachmentUploaderProvider.get());
      app.upload.UploadViewModel_MembersInjector.injectNetworkMonitor(instance, offlineModeManagerProvider.get());
      app.upload.UploadViewModel_MembersInjector.injectUploadStateStore(instance, uploadStatusStoreProvider.get());
      app.upload.UploadViewModel_MembersInjector.injectTaskScheduler(instance, sdkManagerProvider.get());
    }

    private void injectAddWorkNotesActivity(com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A new MentionRepository per activity over the SdkManager.
      com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivityMembersInjector.injectMentionRepository(instance, new app.content.MentionRepository(sdkManagerProvider.get()));
      com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivityMembersInjector.injectSdkManager(instance, sdkManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
    }

    private void injectAlertActivity(com.zennetec.mobilesky.ui.documents.alerts.AlertActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.documents.alerts.AlertActivityMembersInjector.injectFragmentFactory(instance, destinationRouterProvider.get());
      com.zennetec.mobilesky.ui.documents.alerts.AlertActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
    }

    private void injectFilterActivity(com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Seven members, one of them a theme helper built for this activity.
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectEventHelper(instance, alertMessageFormatterProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectDynamicMenuHelper(instance, tabManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectTracker(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivityMembersInjector.injectNavigationHelper(instance, viewModelFactoryProvider.get());
    }

    private void injectSingleTabActivity(com.zennetec.mobilesky.ui.SingleTabActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Four objects are built here for this activity: the cache-management observer, the UI-rules
      // observer, the offline snackbar observer and the theme helper.
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectCacheManagementObserver(instance, cacheManagementLifecycleObserver(instance));
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectDynamicMenuRules(instance, fragmentNavigatorProvider.get());
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectNavigator(instance, snackbarPresenterProvider.get());
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectMobileUiRulesObserver(instance, mobileUIRulesLifecycleObserver(instance));
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectSecondaryDelegate(instance, analyticsTrackerProvider3.get());
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectOfflineSnackbarObserver(instance, offlineSnackbarLifecycleObserver(instance));
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectPinManager(instance, pinManagerProvider.get());
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectSessionHandler(instance, sdkManagerProvider.get());
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectViewModel(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.SingleTabActivity_MembersInjector.injectSecurityPolicy(instance, viewModelFactoryProvider.get());
    }

    private void injectBarcodeActivity(com.zennetec.barcode.BarcodeActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A public field, assigned after the AndroidInjector.
      instance.permissionHelper = permissionControllerProvider.get();
    }

    private void injectWebViewActivity(com.zennetec.mobilesky.ui.WebViewActivity instance) {
      // Also injects ModalWebViewActivity, which its map entry routes here.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.WebViewActivity_MembersInjector.injectNavigator(instance, snackbarPresenterProvider.get());
      com.zennetec.mobilesky.ui.WebViewActivity_MembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.WebViewActivity_MembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
    }

    private void injectDebugDrawerExpandedTraceFragment(com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.debugdrawer.DebugTraceFragmentInjector.injectReleaseFamily(instance, releaseFamilyProvider.get());
      app.debugdrawer.DebugTraceFragmentInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectDebugDrawerTransactionDetailFragment(com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.debugdrawer.DebugTransactionDetailInjector.injectApiVersion(instance, releaseFamilyProvider.get());
    }

    private void injectDurationPickerDialog(com.zennetec.mobilesky.ui.documents.templates.filters.DurationPickerDialog instance) {
      // Dialog fragments take their AndroidInjector through DaggerDialogFragment's members
      // injector instead of DaggerFragment's.
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.filter.ui.FilterSelectionInjector.injectInstanceManager(instance, sdkManagerProvider.get());
      app.filter.ui.FilterSelectionInjector.injectProvider(instance, themeColors2Provider.get());
    }

    /** The upload manager of the activity stream page: its theme colors and analytics tracker fields. */
    private void injectUploadManagerDialogFragment(com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerDialogFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.themeColors = themeColors2Provider.get();
      // The analytics field gets the provider itself, not a tracker.
      instance.appseeAnalyticsTracker = analyticsTrackerProvider2;
    }

    private void injectMaterialDatePickerFragment(com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.filter.ui.DatePickerFragmentInjector.injectProvider(instance, themeColors2Provider.get());
    }

    private void injectTimePickerDialogFragment(com.zennetec.mobilesky.ui.documents.templates.filters.TimePickerDialogFragment instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.filter.ui.FilterMembersInjector.injectProvider(instance, themeColors2Provider.get());
    }

    private void injectTabsActivity(com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The tab screen takes twenty-five members: six are built for this activity (geolocation
      // initializer, UI-rules observer, cache-management observer, offline snackbar observer,
      // theme helper, web-view cache primer), and the SDK analytics tracker and virtual-agent
      // manager go in as providers.
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectFragmentRouter(instance, fragmentNavigatorProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectOfflineManager(instance, outboxManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectAnalyticsLogger(instance, destinationRouterProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectPushActionHandler(instance, analyticsTrackerProvider3.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectOfflineState(instance, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectGeolocationInitializer(instance, geolocationInitializer(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectDndPreferences(instance, appPreferencesProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectPinManager(instance, pinManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectBadgeCounts(instance, pushNotificationsRepositoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectUiRulesObserver(instance, mobileUIRulesLifecycleObserver(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectUserSession(instance, performanceTraceDispatcherProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectCacheManagementObserver(instance, cacheManagementLifecycleObserver(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectOfflineSnackbarObserver(instance, offlineSnackbarLifecycleObserver(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectViewModelFactory(instance, factoryProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectResumeHelper(instance, appseePreferencesPresenterProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      // injectDndCheckPending: the tab screen checks the do-not-disturb access for a signed-in session
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectDndCheckPending(instance, booleanFeatureToggleProvider.get());
      // Each injection looks up the NotificationManager again through the module's static method.
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectNotificationManager(instance, notificationManagerProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectThemedActivityHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectColorResolver(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectBindingHelper(instance, snackbarActionObserverProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectNetworkMonitorProvider(instance, virtualAgentManagerProvider);
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectScreenHelper(instance, webViewCachePrimer(instance));
      com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivityInjector.injectSessionController(instance, sdkManagerProvider.get());
    }

    private void injectEditEnvironmentActivity(com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.environments.EditEnvironmentActivityMembersInjector.injectPresenter(instance, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.environments.EditEnvironmentActivityMembersInjector.injectPreferenceHelper(instance, appPreferencesProvider.get());
      com.zennetec.mobilesky.ui.environments.EditEnvironmentActivityMembersInjector.injectPermissionPolicy(instance, sdkManagerProvider.get());
      com.zennetec.mobilesky.ui.environments.EditEnvironmentActivityMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectSSOReturnActivity(com.zennetec.mobilesky.ui.environments.SSOReturnActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // AuthResultHandler::new makes a new handler for each SSO return activity.
      app.environments.SsoReturnActivityInjector.injectHelper(instance, authResultHandlerProvider.get());
    }

    private void injectDeviceRegistrationActivity(com.zennetec.torvivex.ui.DeviceRegistrationActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.themeColorsBridge = themeColorsProvider.get();
    }

    private void injectScanQrActivity(com.zennetec.torvivex.ui.ScanQrActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // factoryProvider gives this activity its own view-model factory; the permission controller
      // is the shared one.
      instance.viewModelFactory = factoryProvider.get();
      instance.themeColorsBridge = themeColorsProvider.get();
      instance.permissionHelper = permissionControllerProvider.get();
    }

    private void injectQrScannerFragment(com.zennetec.barcode.QrScannerFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.viewModelFactory = factoryProvider.get();
      instance.permissionHelper = permissionControllerProvider.get();
    }

    private void injectStackTraceActivity(com.zennetec.mobilesky.ui.environments.StackTraceActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.environments.StackTraceActivityInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      app.environments.StackTraceActivityInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      app.environments.StackTraceActivityInjector.injectRouter(instance, themeColorsProvider.get());
      app.environments.StackTraceActivityInjector.injectThemeHelper(instance, themedActivityHelper(instance));
    }

    private void injectEnvironmentsActivity(com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The environments screen takes eighteen members; its CompositeDisposable is new for this
      // activity, while the rest are shared objects or providers.
      app.auth2.EnvironmentsActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectPreferences(instance, appPreferencesProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectEnvironmentRepository(instance, environmentManagerProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      app.auth2.EnvironmentsActivity_MembersInjector.injectThemeColors(instance, themeColors2Provider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectDeepLinkRouter(instance, linkResultMapperProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectAppConfig(instance, urlLinkHandlerProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectNetworkMonitor(instance, networkMonitorProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectDemoEnvironment(instance, environmentModelProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectOfflineModeTracker(instance, offlineModeManagerProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectSessionProvider(instance, collectionBlockStatusProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectPinManager(instance, pinManagerProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectServiceNow(instance, sdkManagerProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectDeviceTrustUIManager(instance, deviceTrustUIManagerProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectEnvironmentErrorHandler(instance, loginErrorReporterProvider.get());
      app.auth2.EnvironmentsActivity_MembersInjector.injectPerformanceTraceRepository(instance, performanceTraceDispatcherProvider.get());
    }

    private void injectAppseePreferencesActivity(com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.viewModelFactory = viewModelFactoryProvider.get();
      instance.themeColors = themeColors2Provider.get();
      instance.themeHelper = themedActivityHelper(instance);
      instance.appseeTrackerProvider = analyticsTrackerProvider2;
    }

    private void injectDebugDrawerTraceActivity(com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.debugdrawer.DebugTraceActivityInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      app.debugdrawer.DebugTraceActivityInjector.injectThemeColors(instance, themeColors2Provider.get());
      app.debugdrawer.DebugTraceActivityInjector.injectThemeHelper(instance, themedActivityHelper(instance));
    }

    private void injectDebugDrawerHistoryActivity(com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.debugdrawer.DebugHistoryActivityInjector.injectTraceRepository(instance, debugTraceRepositoryProvider.get());
      app.debugdrawer.DebugHistoryActivityInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      app.debugdrawer.DebugHistoryActivityInjector.injectThemeColors(instance, themeColors2Provider.get());
      app.debugdrawer.DebugHistoryActivityInjector.injectThemedActivityHelper(instance, themedActivityHelper(instance));
    }

    private void injectGeolocationSettingsActivity(com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity instance) {
      // This activity gets no AndroidInjector; only its four fields are set.
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectThemeColorProvider(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.location.GeolocationSettingsActivityMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectSecuritySettingsActivity(com.zennetec.mobilesky.ui.pin.SecuritySettingsActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.pin.SecuritySettingsActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.pin.SecuritySettingsActivityMembersInjector.injectThemeColors(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.pin.SecuritySettingsActivityMembersInjector.injectThemedActivityHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.pin.SecuritySettingsActivityMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectAuthPinActivity(com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectPinManager(instance, pinManagerProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectThemeProvider(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivityMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectCreatePinActivity(com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivityMembersInjector.injectThemeProvider(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivityMembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
      com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivityMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectLockScreenActivity(com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivityMembersInjector.injectPinManager(instance, pinManagerProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivityMembersInjector.injectSecurityPolicy(instance, securityPolicyProvider.get());
      com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivityMembersInjector.injectThemeHelper(instance, themedActivityHelper(instance));
    }

    private void injectGlobalSearchResultsFragment(com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Nine members; the search results navigator is memoized and the view-model factory is new
      // for this fragment.
      app.globalsearch.GlobalSearchResultsMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      app.globalsearch.GlobalSearchResultsMembersInjector.injectAnalytics(instance, eventTrackerProvider.get());
      app.globalsearch.GlobalSearchResultsMembersInjector.injectNavigationHandler(instance, globalSearchResultsNavigatorProvider.get());
      app.globalsearch.GlobalSearchResultsMembersInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      app.globalsearch.GlobalSearchResultsMembersInjector.injectThemeColors(instance, themeColors2Provider.get());
      app.globalsearch.GlobalSearchResultsMembersInjector.injectServiceNowClient(instance, sdkManagerProvider.get());
      app.globalsearch.GlobalSearchResultsMembersInjector.injectEmptyStateViewFactory(instance, emptyStateViewFactoryProvider.get());
      app.globalsearch.GlobalSearchResultsMembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      app.globalsearch.GlobalSearchResultsMembersInjector.injectPerformanceTraceRepository(instance, performanceTraceDispatcherProvider.get());
    }

    private void injectGlobalSearchSuggestionsFragment(com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.globalsearch.GlobalSearchSuggestionsMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      app.globalsearch.GlobalSearchSuggestionsMembersInjector.injectSuggestionsAdapter(instance, globalSearchSuggestionAdapterProvider.get());
      app.globalsearch.GlobalSearchSuggestionsMembersInjector.injectNavigationHelper(instance, performanceTraceDispatcherProvider.get());
    }

    private void injectGlobalSearchAutoCompleteFragment(com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      ui.GlobalSearchMembersInjector.injectPresenter(instance, autoCompleteAdapterProvider.get());
      ui.GlobalSearchMembersInjector.injectNavigator(instance, performanceTraceDispatcherProvider.get());
      ui.GlobalSearchMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectRefreshCacheJobService(com.zennetec.sdk.offline.RefreshCacheJobService instance) {
      // Only the offline repository, fetched from SdkManager now; no AndroidInjector.
      app.offline3.RefreshCacheJobInjector.injectCachePrefs(instance, offlineRepositoryProvider.get());
    }

    private void injectOfflineBackgroundSyncService(com.zennetec.mobilesky.push.OfflineBackgroundSyncService instance) {
      app.notification.OfflineSyncServiceInjector.injectSyncHandler(instance, offlineRepositoryProvider.get());
    }

    private void injectDownloadCacheExpiryCheckAlarmReceiver(com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver instance) {
      // The alarm receiver gets the download-cache expiry scheduler, the offline repository and a
      // DurationLabels instance.
      app.offline4.CacheExpiryAlarmReceiverInjector.injectScheduler(instance, downloadCacheExpirySchedulerProvider.get());
      app.offline4.CacheExpiryAlarmReceiverInjector.injectDownloadManager(instance, offlineRepositoryProvider.get());
      app.offline4.CacheExpiryAlarmReceiverInjector.injectProperties(instance, durationLabelsProvider.get());
    }

    private void injectFoldersFragment(ui.folders.FoldersFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // DurationLabels goes in as a provider; the other members are instances.
      ui.folders.FoldersFragmentMembersInjector.injectAnalytics(instance, eventTrackerProvider.get());
      ui.folders.FoldersFragmentMembersInjector.injectSettings(instance, durationLabelsProvider);
      ui.folders.FoldersFragmentMembersInjector.injectDispatcher(instance, themeColors2Provider.get());
      ui.folders.FoldersFragmentMembersInjector.injectOfflineChecker(instance, offlineModeManagerProvider.get());
      ui.folders.FoldersFragmentMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    /** The members every attachment screen has. */
    private <T extends app.upload.UploadViewModel> void injectAttachmentFragment(app.upload.BaseAttachmentFragment<T> instance) {
      // The base of the attachment family: it sets the AndroidInjector, so the document,
      // multi-attachment and web page methods that start with it never set one themselves; each
      // call also builds a new attachment validator for the screen.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.upload.AttachmentFragmentMembersInjector.injectAlertFormatter(instance, alertMessageFormatterProvider.get());
      app.upload.AttachmentFragmentMembersInjector.injectApplication(instance, applicationProvider.get());
      app.upload.AttachmentFragmentMembersInjector.injectTempDir(instance, fileProvider.get());
      app.upload.AttachmentFragmentMembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      app.upload.AttachmentFragmentMembersInjector.injectMessageDisplayer(instance, snackbarPresenterProvider.get());
      app.upload.AttachmentFragmentMembersInjector.injectRepository(instance, networkHelperProvider.get());
      app.upload.AttachmentFragmentMembersInjector.injectOfflineManager(instance, offlineModeManagerProvider.get());
      app.upload.AttachmentFragmentMembersInjector.injectValidator(instance, attachmentValidator());
    }

    /** The members every document screen shares: the attachment screen's, then the document screen's. */
    private <T extends app.actions.DocumentViewModel> void injectDocumentFragment(app.actions.AbstractDocumentFragment<T> instance) {
      // Document screens layer their methods: attachment members, then these, then list or
      // template members in the subclass methods. Each layer that sets a view-model factory asks
      // factoryProvider again, so each setter receives its own new factory.
      injectAttachmentFragment(instance);
      app.actions.DocumentFragmentMembersInjector.setDynamicMenuProvider(instance, tabManagerProvider.get());
      app.actions.DocumentFragmentMembersInjector.setPermissions(instance, permissionControllerProvider.get());
      app.actions.DocumentFragmentMembersInjector.setEventTracker(instance, themeColors2Provider.get());
      app.actions.DocumentFragmentMembersInjector.setOfflineMonitor(instance, offlineModeManagerProvider.get());
      app.actions.DocumentFragmentMembersInjector.setViewModelFactory(instance, factoryProvider.get());
    }

    private void injectFilterableListFragment(app.filter.ui.BaseFilterableListFragment<com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem> instance) {
      // Filterable lists add an empty-state renderer, the SDK analytics provider and the intent
      // factory on top of the document members.
      injectDocumentFragment(instance);
      app.document.BaseFragmentInjector.injectRenderer(instance, emptyStateViewFactoryProvider.get());
      app.filter.ui.ListFragmentMembersInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      app.filter.ui.ListFragmentMembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
    }

    private void injectListTemplateFragment(app.documents.list.ListTemplateFragment instance) {
      // List templates add nine members on top of the filterable list's; the map template builds
      // on this method.
      injectFilterableListFragment(instance);
      app.documents.list.ListTemplateViewModel_MembersInjector.injectConfig(instance, releaseFamilyProvider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectNavigator(instance, tabManagerProvider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectRepository(instance, documentRepositoryProvider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectEvents(instance, footerPresenterProvider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectSession(instance, performanceTraceDispatcherProvider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectUserSession(instance, sdkManagerProvider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectPreferences(instance, themeColors2Provider.get());
      app.documents.list.ListTemplateViewModel_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectCustomMapFragment(app.custommap.CustomMapFragment instance) {
      // Custom map fragments take the filterable-list chain plus a cache store filled from the
      // custom-map performance tracker.
      injectFilterableListFragment(instance);
      app.custommap.CacheFieldInjector.setCacheStore(instance, customMapPerformanceTrackerProvider.get());
    }

    private void injectCustomMapTemplateFragment(app.custommap.CustomMapTemplateFragment instance) {
      // A new bottom-sheet manager, accessibility helper and navigation instruction adapter per
      // fragment, after the document members and the empty-state renderer.
      injectDocumentFragment(instance);
      app.document.BaseFragmentInjector.injectRenderer(instance, emptyStateViewFactoryProvider.get());
      app.custommap.ViewInjector.setNavigator(instance, new app.custommap.BottomSheetManager());
      app.custommap.ViewInjector.setListener(instance, new app.viewmodel.AccessibilityHelper());
      app.custommap.ViewInjector.setController(instance, new app.custommap.NavigationInstructionAdapter());
    }

    private void injectCustomMapEditLocationFragment(app.custommap.CustomMapEditLocationFragment instance) {
      // No AndroidInjector and no base chain; a new FloorSwitcherAdapter is made for this fragment
      // rather than taken from the memoized floorSwitcherAdapterProvider.
      app.custommap.ViewModelInjector.setViewModelFactoryBase(instance, new app.custommap.FloorSwitcherAdapter(resourcesProvider.get(), themeColors2Provider.get()));
      app.custommap.ViewModelInjector.setImageLoader(instance, permissionControllerProvider.get());
      app.custommap.ViewModelInjector.setDateFormatter(instance, themeColors2Provider.get());
      app.custommap.ViewModelInjector.setViewModelFactory(instance, factoryProvider.get());
    }

    private void injectCustomMapEmptyStateFragment(app.custommap.CustomMapEmptyStateFragment instance) {
      app.custommap.ConfigInjector.setConfig(instance, emptyStateViewFactoryProvider.get());
    }

    /** The custom map document's wrapper: app/di7 IndoorMapUiModule.createBottomNavVisibilityHelper, IndoorMapModule.provideFramePerformanceTracer. */
    private void injectIndoorMapFentelinWrapperFragment(app.custommap2.IndoorMapFentelinWrapperFragment instance) {
      // customMapLauncherProvider is a bare lambda, so this fragment gets a new router, map
      // repository and template resolver, which still reads the one memoized SgvDecorationCache.
      app.custommap2.CustomMapMembersInjector.injectLogger(instance, viewModelFactoryProvider.get());
      app.custommap2.CustomMapMembersInjector.injectCallback(instance, customMapLauncherProvider.get());
      app.custommap2.CustomMapMembersInjector.injectDocumentTracker(instance, new app.navigation4.BottomNavVisibilityHelperImpl());
      app.custommap2.CustomMapMembersInjector.injectResourceProvider(instance, new map.perf.IndoorMapFentelinPerformanceTracker(new map.perf.FentelinTraceListener(performanceTraceDispatcherProvider.get())));
    }

    private void injectMapTemplateFragment(com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment instance) {
      // Runs the full list-template chain first; the map template's own members follow, including
      // another new view-model factory and a new CardAdapterFactory.
      injectListTemplateFragment(instance);
      com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment_MembersInjector.injectCardAdapterFactory(instance, new com.zennetec.mobilesky.ui.documents.templates.map.CardAdapterFactory());
      com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment_MembersInjector.injectPermissionHelper(instance, permissionControllerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment_MembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment_MembersInjector.injectConnectivity(instance, offlineModeManagerProvider.get());
    }

    private void injectCalendarFragment(com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragment instance) {
      // The filterable-list chain first, then the tab manager and another new view-model factory.
      injectFilterableListFragment(instance);
      com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragmentInjector.injectOptions(instance, tabManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragmentInjector.injectViewModelFactory(instance, factoryProvider.get());
    }

    private void injectUrlTemplateFragment(urltemplate.UrlTemplateFragment instance) {
      // The document chain, then the empty-state renderer, then the URL template's own members.
      injectDocumentFragment(instance);
      app.document.BaseFragmentInjector.injectRenderer(instance, emptyStateViewFactoryProvider.get());
      urltemplate.UrlTemplateFragmentInjector.injectDocumentService(instance, urlLinkHandlerProvider.get());
      urltemplate.UrlTemplateFragmentInjector.injectViewModelFactory(instance, factoryProvider.get());
      urltemplate.UrlTemplateFragmentInjector.injectTemplateHandler(instance, linkResultMapperProvider.get());
      urltemplate.UrlTemplateFragmentInjector.injectOfflineChecker(instance, offlineModeManagerProvider.get());
      urltemplate.UrlTemplateFragmentInjector.injectPresenter(instance, themeColors2Provider.get());
      urltemplate.UrlTemplateFragmentInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      urltemplate.UrlTemplateFragmentInjector.injectFeatureFlags(instance, favoriteStoreProvider.get());
    }

    private void injectChartTemplateFragment(app.chart.ChartTemplateFragment instance) {
      injectDocumentFragment(instance);
      app.document.BaseFragmentInjector.injectRenderer(instance, emptyStateViewFactoryProvider.get());
      app.chart.DataSeriesInjector.injectAppseeAnalyticsTracker(instance, analyticsTrackerProvider2);
    }

    private void injectSelreVanFragment(app.selrevan.SelreVanFragment instance) {
      injectDocumentFragment(instance);
      // Its own members are @Inject fields with no members injector of their own.
      instance.templateHelper = chartAccessibilityPrefsProvider.get();
      // DurationLabels and the SDK analytics tracker go in as providers, as elsewhere.
      instance.serverPropertiesRepo = durationLabelsProvider;
      instance.prefs = networkMonitorProvider.get();
      instance.appseeAnalyticsTracker = analyticsTrackerProvider2;
      instance.intentFactory = intentFactoryProvider.get();
      instance.footerControl = footerPresenterProvider.get();
      instance.documentRepository = documentRepositoryProvider.get();
      instance.themeColors = themeColors2Provider.get();
      instance.offlineModeTracker = offlineModeManagerProvider.get();
      instance.performanceTraceRepository = performanceTraceDispatcherProvider.get();
    }

    /**
     * The web page fragment: the attachment fragments' members, then its own; the bridge's plugin
     * callbacks and the web client's handlers are the fragment itself, and a flow's end goes back
     * (WebViewBackHandler) after telling the client refresh (the app's CompletionListener).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void injectCabrilloWebViewFragment(app.upload.CabrilloWebViewFragment instance) {
      injectAttachmentFragment(instance);
      // The bridge, back-handler and web-client lambdas each build a new object whenever the
      // injector asks. The bridge passes the fragment in all seven callback slots and the web
      // client in all three handler slots, so the fragment implements all ten interfaces; the back
      // handler wraps the client refresh event provider made from the one refresh AppSession.
      new app.upload.WebFragmentMembersInjector(analyticsTrackerProvider2, fileProvider,
          () -> new com.zennetec.cabrillo.CabrilloBridge(instance, instance, instance, instance, instance, instance, instance),
          cabrilloButtonIconsProvider,
          () -> new app.upload.WebViewBackHandler(appProvidersModule.provideClientRefreshEventProvider(appSessionProvider2.get())),
          cabrilloHomeButtonGeneratorProvider,
          () -> new com.zennetec.cabrillo.CabrilloWebViewClient(instance, instance, instance),
          metricRecorderProvider, emailSenderProvider, fileStoreProvider, analyticsLoggerProvider, linkResultMapperProvider,
          urlLinkHandlerProvider, deepLinkResolverProvider, performanceTraceDispatcherProvider, permissionControllerProvider,
          sdkManagerProvider, themeColors2Provider, offlineModeManagerProvider, factoryProvider, cookieManagerProvider)
          .injectMembers(instance);
    }

    /** The map template's view model, made as ListTemplateViewModel_Factory makes the list template's. */
    private com.zennetec.mobilesky.ui.documents.templates.map.MapViewModel mapViewModel() {
      // The fourteen constructor arguments follow the order of ListTemplateViewModel_Factory's
      // first fourteen; injectUploadViewModel then adds the eight members that factory takes as
      // trailing arguments. SDK analytics, DurationLabels and the empty-state handler go in as
      // providers.
      com.zennetec.mobilesky.ui.documents.templates.map.MapViewModel instance = new com.zennetec.mobilesky.ui.documents.templates.map.MapViewModel(applicationProvider.get(), documentRepositoryProvider.get(), sdkManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), analyticsTrackerProvider2, chartReportViewModelProvider.get(), favoriteStoreProvider.get(), durationLabelsProvider, appConfigProvider.get(), emptyStateHandlerProvider, sessionSourceProvider.get(), listingUseCaseProvider.get(), networkMonitorProvider.get());
      injectUploadViewModel(instance);
      return instance;
    }

    /**
     * The directions screen's view model, as app/di7 IndoorMapUiModule.createFentelinViewModel and the functions that feed
     * it build it (IndoorMapModule for the map controller, the tracker, the accessibility setting and the template
     * creator). One logger, tracker, direction segment factory and route provider are shared, as the module's comments ask.
     */
    private indoormap.fentelin3.IndoorMapFentelinViewModel indoorMapFentelinViewModel() {
      // Context, resources and logger are fetched once and shared by everything built in this
      // call; every call returns a new view model with new collaborators.
      android.content.Context context = contextProvider.get();
      android.content.res.Resources resources = resourcesProvider.get();
      app.errorlog.ResultCallback indoorMapLogger = resultCallbackProvider.get();
      app.indoormap.analytics.FentelinEventTracker indoorMapEventTracker =
          new app.indoormap.analytics.MapFentelinAppseeTracker(analyticsTrackerProvider2, flagStateProvider.get(), indoorMapLogger);
      app.indoormap.directions.DirectionSegmentUiModelFactory directionSegmentUiModelFactory =
          new app.indoormap.directions.DirectionItemProvider(context, new directions.SegmentPositionResolver(), new directions.ChevronIconResolver());
      app.image.BitmapLoader bitmapDecoder = new app.image.Base64ImageDecoder();
      // One Base64 decoder serves both the route overview factory and the direction UI model
      // factory it wraps.
      app.indoormap.fentelin.FentelinRouteProvider bottomSheetUiStateFactory = new app.indoormap.fentelin.RouteOverviewFactory(resources, bitmapDecoder,
          new app.indoormap.direction.DirectionUiModelFactory(context, bitmapDecoder),
          new app.format.TravelTimeFormatter(new app.format.ResourcesTravelTimeTextGenerator(resources)));
      // The direction state starts as Idle in a new MutableStateFlow per view model; the
      // start-location state provider shares the segment factory, route provider and event tracker
      // made above.
      app.navigation3.FentelinPresenter fentelinStateProvider = new app.navigation3.FentelinStateProviderImpl(
          kotlinx.coroutines.flow.StateFlowKt.<indoormap.fentelin3.MapEvent.DirectionState>MutableStateFlow(indoormap.fentelin3.MapEvent.DirectionState.Idle.INSTANCE),
          new app.coroutines.DefaultSlotProvider(),
          app.di7.IndoorMapModule.INSTANCE.provideAccessibilityModeSetting(preferencesProviderProvider.get(), app.di7.IndoorMapModule.INSTANCE.provideAccessibilityModeProvider(context)),
          directionSegmentUiModelFactory, bottomSheetUiStateFactory,
          new app.indoormap.startlocation.StartLocationSelectedStateProvider(directionSegmentUiModelFactory, bottomSheetUiStateFactory, indoorMapEventTracker));
      // A new map controller per view model, built by indoorMapController with the context,
      // resources and logger fetched above.
      app.data.DocumentDataSource mapControllerProvider = indoorMapController(context, resources, indoorMapLogger);
      app.indoormap.legend.MapDisplayProvider stringProvider = new app.indoormap.legend.MoreActionsLabelProvider(context);
      map.legend.MapLegendBuilder getMapLegendUiModels = new map.legend.MapLegendBuilder(stringProvider, new app.indoormap.legend.AvailableLegendProvider(context));
      return new indoormap.fentelin3.IndoorMapFentelinViewModel(
          fentelinStateProvider,
          new indoormap.fentelin.usecase.InitializeFentelinViewModelUseCase(mapControllerProvider, indoorMapEventTracker),
          new indoormap.fentelin.usecase.HandleFentelinMoreActionSelectableItemClickedUseCase(getMapLegendUiModels,
              new map.legend.MapProviderItemsBuilder(stringProvider), new map.legend.SelectionItemsBuilder(stringProvider)),
          new indoormap.fentelin.usecase.HandleGetDirectionsButtonClickUseCase(indoorMapLogger,
              new indoormap.reservation2.FentelinTemplateCreator(new app.indoormap.template.FentelinTemplateMapper())),
          indoorMapLogger,
          new app.moreactions.RoutePreferencesMoreActions(stringProvider),
          indoorMapEventTracker,
          new map.perf.IndoorMapFentelinPerformanceTracker(new map.perf.FentelinTraceListener(performanceTraceDispatcherProvider.get())));
    }

    private app.indoormap2.IndoorMapLauncher indoorMapReservationConductor() {
      // Runs on each launch through indoorMapLauncherProvider. One reservation data factory is
      // shared by the controller factory and the conductor, and mapViewProviderProvider.get()
      // reads the current environment's base URL.
      app.theme.ThemeColors2 themeColors = themeColors2Provider.get();
      app.errorlog.ResultCallback indoorMapLogger = resultCallbackProvider.get();
      indoormap.reservation.ParamInputMapper reservationDataFactory = new indoormap.reservation.DefaultReservationDataFactory(new app.floor.input.ReferenceListConverter());
      return new app.indoormap2.IndoorMapReservationConductorImpl(
          new app.parametermap.ParameterMapListenerFactory(),
          new app.parametermap.MapViewFactory(),
          new indoormap.reservation.IndoorMapReservationControllerFactory(themeColors, new indoormap.floorselector.FloorSelectorBinder(),
              new pe.PointOfInterestBinder(new app.sgv.decoration.SgvDecorationFactory(sgvDecoratorProvider.get(), themeColors), indoorMapLogger, themeColors),
              new app.ui.view.ViewVisibilityAnimator(), reservationDataFactory,
              new app.reservation.usecase.ReservationMapControllerUseCase(mapViewProviderProvider.get(),
                  indoorMapController(contextProvider.get(), resourcesProvider.get(), indoorMapLogger)),
              legendDialogHandlerProvider.get(), drareVelDialogHandlerProvider.get(), indoorMapAccessibilityVoiceOverProvider.get(),
              documentRepositoryProvider.get()),
          reservationDataFactory,
          new app.custommap3.CustomMapParameterPresenterFactory(),
          new app.indoormap2.ErrorViewRendererImpl(),
          new app.coroutines.DefaultSlotProvider(),
          themeColors,
          new app.map.provider.ProviderTypeResolver(),
          new indoormap.reservation2.CustomMapReservationConverter(new indoormap.template.ReservationTemplateResolver(sgvDecoratorProvider.get(), new app.indoormap.template.ReservationTemplateMapper())));
    }

    /** IndoorMapModule.provideIndoorMapController: the map controller on the instance's indoor map repository. */
    private app.data.DocumentDataSource indoorMapController(android.content.Context context, android.content.res.Resources resources,
        app.errorlog.ResultCallback indoorMapLogger) {
      // One asset loader serves both the pin bitmap provider and the map source.
      // reportDataSourceProvider.get() builds a new Retrofit-backed repository on the current
      // environment's base URL for each controller, and Retrofit throws IllegalArgumentException
      // if that URL has a path not ending in "/".
      app.map2.ImageProvider indoorMapAssetProvider = new app.map2.DrawableAssetLoader(context);
      return new app.data.IndoorMapSource(
          new indoormap.template.ReservableItemsUseCase(sgvDecoratorProvider.get(), reportDataSourceProvider.get()),
          new app.indoormap.style.ThemeIndoorMapColors(themeColors2Provider.get()),
          new app.indoormap.style.AndroidIndoorMapStyleFactory(context),
          new app.indoormap.pin.PinBitmapProvider(indoorMapAssetProvider), indoorMapAssetProvider, indoorMapLogger,
          new app.callbacks.ResourceValueProvider(resources), new app.floor.input.ReferenceListConverter(),
          new indoormap.quadatec.FentelinPropertiesStore());
    }

    /**
     * The start-location screen's view model, as app/di7 IndoorMapUiModule.createLorraVelViewModel and the functions that
     * feed it build it (createStateProvider, createMapControllerInitializer with IndoorMapModule's map controller,
     * createIndoorMapAdapter, createLorraVelMoreActionItems, createMoreActionSelectableItemClicked).
     */
    private indoormap.lorravel.IndoorMapLorraVelViewModel indoorMapLorraVelViewModel() {
      // Like the directions view model, a new one per call with its own map controller; one string
      // provider is shared by the legend, more-actions and provider-item builders.
      android.content.Context context = contextProvider.get();
      android.content.res.Resources resources = resourcesProvider.get();
      app.errorlog.ResultCallback indoorMapLogger = resultCallbackProvider.get();
      app.data.DocumentDataSource mapControllerProvider = indoorMapController(context, resources, indoorMapLogger);
      app.indoormap.legend.MapDisplayProvider stringProvider = new app.indoormap.legend.MoreActionsLabelProvider(context);
      return new indoormap.lorravel.IndoorMapLorraVelViewModel(
          new app.map4.EditLocationStateProviderImpl(context,
              app.di7.IndoorMapModule.INSTANCE.provideAccessibilityModeSetting(preferencesProviderProvider.get(), app.di7.IndoorMapModule.INSTANCE.provideAccessibilityModeProvider(context))),
          new lorraVel.InitializeLorraVelViewModelAndGetMapControllerUseCase(mapControllerProvider),
          new app.moreactions.LegendMoreActions(stringProvider),
          new lorraVel.HandleLorraVelMoreActionSelectableItemClickedUseCase(
              new map.legend.MapLegendBuilder(stringProvider, new app.indoormap.legend.AvailableLegendProvider(context)),
              new map.legend.MapProviderItemsBuilder(stringProvider)),
          new lorraVel.StartLocationEmitter(resources, indoorMapLogger),
          indoorMapLogger,
          new map.perf.IndoorMapFentelinPerformanceTracker(new map.perf.FentelinTraceListener(performanceTraceDispatcherProvider.get())));
    }

    private app.selrevan.SelreVanViewModel selreVanViewModel() {
      // Constructor arguments first, then the eight upload members; SDK analytics, DurationLabels
      // and the empty-state handler go in as providers.
      app.selrevan.SelreVanViewModel instance = new app.selrevan.SelreVanViewModel(applicationProvider.get(), documentRepositoryProvider.get(), sdkManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), performanceTraceDispatcherProvider.get(), analyticsTrackerProvider2, durationLabelsProvider, chartReportViewModelProvider.get(), eventTrackerProvider.get(), emptyStateHandlerProvider, networkMonitorProvider.get(), sessionSourceProvider.get());
      injectUploadViewModel(instance);
      return instance;
    }

    private void injectFormScreenFragment(app.documents.form.FormScreenFragment instance) {
      // The document chain, then the form screen's own view-model factory, analytics provider,
      // intent factory and trace dispatcher.
      injectDocumentFragment(instance);
      app.documents.form.FormMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      app.documents.form.FormMembersInjector.injectAnalytics(instance, analyticsTrackerProvider2);
      app.documents.form.FormMembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      app.documents.form.FormMembersInjector.injectSessionConfig(instance, performanceTraceDispatcherProvider.get());
    }

    private void injectCellsTemplateFragment(app.attachments.CellsTemplateFragment instance) {
      // The cells template takes twenty-one members on top of the document chain;
      // stringStringValueProvider and DurationLabels go in as providers.
      injectDocumentFragment(instance);
      app.attachments.CellsTemplateFragmentInjector.injectAnalyticsProvider(instance, analyticsTrackerProvider2);
      app.attachments.CellsTemplateFragmentInjector.injectFormListener(instance, clickableSpanBuilderProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectNetworkMonitor(instance, networkMonitorProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectDocumentRepository(instance, documentRepositoryProvider.get());
      // The tag is the adapter's server URL: the instance URL.
      app.attachments.CellsTemplateFragmentInjector.injectTagProvider(instance, stringStringValueProvider);
      app.attachments.CellsTemplateFragmentInjector.injectDynamicMenu(instance, emailSenderProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectSessionManager(instance, fileStoreProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectTemplateHelper(instance, footerPresenterProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectUserContext(instance, linkResultMapperProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectNavigator(instance, urlLinkHandlerProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectFeatureFlags(instance, deepLinkResolverProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectParamsProvider(instance, htmlOfflineRewriterProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectFileOpener(instance, pdfPageRendererProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectRestClient(instance, restClientProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectPropertiesProvider(instance, durationLabelsProvider);
      app.attachments.CellsTemplateFragmentInjector.injectSettings(instance, sdkManagerProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectTouchHandler(instance, scrollAxisLockerProvider.get());
      app.attachments.CellsTemplateFragmentInjector.injectContactProvider(instance, themeColors2Provider.get());
      // injectDocumentContext: the field is not @Inject and no String of the graph is a document context; it stays null
      app.attachments.CellsTemplateFragmentInjector.injectDataStore(instance, webViewClientNetworkTokenHandlerProvider.get());
    }

    private void injectApplicationsFragment(applications.ApplicationsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A public field; the application repository is the memoized one.
      instance.repository = applicationRepositoryProvider.get();
    }

    private void injectEnvironmentRepository(app.injection.EnvironmentRepository instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.themeColors = themeColors2Provider.get();
      instance.sdkManager = sdkManagerProvider.get();
      // The user repository and geolocation checker fields take the providers themselves.
      instance.userRepository = userRepositoryProvider;
      instance.geolocationEnabledChecker = geolocationEnabledCheckerProvider;
      instance.debugDrawerState = debugDrawerStateProvider.get();
    }

    private void injectAlpFragment(app.actions2.AlpFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A members injector built from ten providers; nothing is fetched until it asks.
      new app.actions2.MainActivityInjector(releaseFamilyProvider, analyticsTrackerProvider2, tabManagerProvider, chartAccessibilityPrefsProvider, performanceTraceDispatcherProvider, networkMonitorProvider, videoThumbnailLoaderProvider, snackbarPresenterProvider, factoryProvider, virtualAgentManagerProvider).injectMembers(instance);
    }

    private void injectFavoritesFragment(app.injection.FavoritesFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // ActivityMembersInjector.create with five providers, then injectMembers.
      app.injection.ActivityMembersInjector.create(analyticsTrackerProvider2, offlineModeManagerProvider, performanceTraceDispatcherProvider, themeColors2Provider, factoryProvider).injectMembers(instance);
    }

    private void injectMoreTabFragment(com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabFragmentInjector.create(eventTrackerProvider, userClientRepositoryProvider, outboxManagerProvider, pushNotificationsRepositoryProvider, themeColors2Provider).injectMembers(instance);
    }

    private void injectImpersonateListFragment(impersonate.ImpersonateListFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      new impersonate.ActivityMembersInjector(analyticsLoggerProvider, sdkManagerProvider, themeColors2Provider, factoryProvider).injectMembers(instance);
    }

    private void injectSignatureFragment(com.zennetec.mobilesky.ui.params.input.image.SignatureFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Both view-model factory routes are passed: factoryProvider and the memoized
      // viewModelFactoryProvider.
      new com.zennetec.mobilesky.ui.params.input.image.SignatureFragmentMembersInjector(fileStoreProvider, factoryProvider, themeColors2Provider, viewModelFactoryProvider).injectMembers(instance);
    }

    // The screens below have no members injector class: their @Inject fields are set here, the
    // activity-scoped ThemedActivityHelper from the activity they are attached to.
    private void injectOfflineSettingsFragment(app.offline4.OfflineSettingsFragment instance) {
      // Nine providers go into the offline settings members injector.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      new app.offline4.ActivityMembersInjector(scheduleManagerProvider, networkMonitorProvider, networkHelperProvider, offlineModeManagerProvider, outboxSyncManagerProvider, securityPolicyProvider, durationLabelsProvider, themeColors2Provider, factoryProvider).injectMembers(instance);
    }

    private void injectSecuritySettingsFragment(security.SecuritySettingsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.viewModelFactory = factoryProvider.get();
      instance.themeColors = themeColorsProvider.get();
      // requireActivity() needs the fragment attached; DaggerFragment injects from onAttach, so
      // the activity exists. The cast needs that activity to be an AppCompatActivity, or it throws
      // ClassCastException; the helper is built for that activity.
      instance.themedActivityHelper = themedActivityHelper((androidx.appcompat.app.AppCompatActivity) instance.requireActivity());
    }

    private void injectAppseeSettingsFragment(app.analytics.consent.AppseeSettingsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // SDK analytics and the release family as providers, SdkManager and the shared view-model
      // factory as instances.
      instance.themeColors = themeColors2Provider.get();
      instance.appseeTrackerProvider = analyticsTrackerProvider2;
      instance.navigator = sdkManagerProvider.get();
      instance.apiVersionProvider = releaseFamilyProvider;
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }

    private void injectPushNotificationsListFragment(app.notifications.PushNotificationsListFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.mViewModelFactory = factoryProvider.get();
      // A new NotificationAdapter per fragment; theme colors are fetched twice from the unmemoized
      // module provider.
      instance.adapter = new app.notifications.NotificationAdapter(themeColors2Provider.get());
      instance.appseeAnalyticsTracker = analyticsTrackerProvider2;
      instance.themeColors = themeColors2Provider.get();
    }

    private void injectPdfViewerFragment(app.pdfviewer.PdfViewerFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.securityPolicy = securityPolicyProvider.get();
      instance.themeColors = themeColors2Provider.get();
      instance.fileVault = fileStoreProvider.get();
      // The same requireActivity() rule applies to the PDF viewer's theme helper.
      instance.themedActivityHelper = themedActivityHelper((androidx.appcompat.app.AppCompatActivity) instance.requireActivity());
      instance.pdfRenderer = pdfPageRendererProvider.get();
    }

    private void injectNotificationPreferencesFragment(app.notifications2.NotificationPreferencesFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      new app.notifications2.ViewModelInjector(themeColors2Provider, factoryProvider).injectMembers(instance);
    }

    private void injectNotificationCategoryFragment(notificationcategories.NotificationCategoryFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.settingsRepository = notificationSettingsRepositoryProvider.get();
      instance.themeColors = themeColors2Provider.get();
    }

    private void injectOutboxFragment(app.offline4.OutboxFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      app.offline4.OfflineFragment_MembersInjector.setOutboxSyncManager(instance, outboxSyncManagerProvider.get());
      // Same rule for the outbox; its action adapter is new per fragment.
      app.offline4.OfflineFragment_MembersInjector.setThemedActivityHelper(instance, themedActivityHelper((androidx.appcompat.app.AppCompatActivity) instance.requireActivity()));
      app.offline4.OfflineFragment_MembersInjector.setViewModelFactory(instance, factoryProvider.get());
      app.offline4.OfflineFragment_MembersInjector.setOutboxActionAdapter(instance, app.offline4.OutboxAdapterFactory.create(themeColors2Provider.get()));
      app.offline4.OfflineFragment_MembersInjector.setNetworkHelper(instance, networkHelperProvider.get());
      app.offline4.OfflineFragment_MembersInjector.setOfflineTracker(instance, offlineModeManagerProvider.get());
      app.offline4.OfflineFragment_MembersInjector.setThemeColors(instance, themeColors2Provider.get());
      app.offline4.OfflineFragment_MembersInjector.setSecurityPolicy(instance, securityPolicyProvider.get());
    }

    @Override
    public void inject(SkyNowApp skyNowApp) {
      // The stored injector is what the app's activities, services, receivers and fragments are
      // injected through; the first get of appDelegateProvider builds AppDelegate here unless push
      // handling asked for it earlier.
      skyNowApp.androidInjector = dispatchingAndroidInjector();
      skyNowApp.bundleCache = bundleCacheProvider.get();
      skyNowApp.analyticsTrackerProvider = analyticsTrackerProvider2;
      skyNowApp.appDelegate = appDelegateProvider.get();
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.core.mentions.MentionsEditText instance) {
      // A new AtMentionParser per view.
      app.mentions.MentionsEditTextMembersInjector.injectMentionListener(instance, atMentionParserProvider.get());
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView instance) {
      // The token Single and the string value go in as providers; the user agent is the memoized
      // string.
      com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView_MembersInjector.injectTokenSupplier(instance, singleProvider);
      com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView_MembersInjector.injectUserTokenSupplier(instance, stringStringValueProvider);
      com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView_MembersInjector.injectLogger(instance, analyticsLoggerProvider.get());
      com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView_MembersInjector.injectInteractiveSession(instance, booleanFeatureToggleProvider.get());
      com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView_MembersInjector.injectUrlPolicy(instance, urlLinkHandlerProvider.get());
      com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView_MembersInjector.injectSessionHandler(instance, sdkManagerProvider.get());
      com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView_MembersInjector.injectUserAgent(instance, stringProvideUserAgentProvider.get());
    }

    @Override
    public void inject(app.actions2.QuickActionsDialogFragment instance) {
      app.actions2.QuickActionsFragmentInjector.injectDispatcher(instance, themeColors2Provider.get());
    }

    @Override
    public void inject(app.actions.ActionsBottomSheetDialog instance) {
      app.actions.ActionsBottomSheetInjector.injectNetworkMonitor(instance, themeColors2Provider.get());
      app.actions.ActionsBottomSheetInjector.injectSettings(instance, offlineModeManagerProvider.get());
    }

    @Override
    public void inject(com.zennetec.mobilesky.utils.ActionManager instance) {
      // ActionManager takes twenty-five members, including the app-wide re-auth handler and a new
      // refresh-message holder from urlCallbackProvider.
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAlertDialogs(instance, alertMessageFormatterProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAlps(instance, alpRepositoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectIntentFactory(instance, intentFactoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectActionNavigator(instance, deepLinkResolverProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAppComponent(instance, sdkManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectMailLauncher(instance, emailSenderProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectWriteBackStore(instance, reAuthHandlerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectUrlHandler(instance, urlLinkHandlerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectRefreshMessageHolder(instance, urlCallbackProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectDocumentRepository(instance, documentRepositoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectSessionStore(instance, offlineRepositoryProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectUrlHandlerLogger(instance, linkResultMapperProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectPermissionRequester(instance, permissionControllerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectPermissionChecker(instance, themeColors2Provider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectBlankPageUseCase(instance, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectParamsScreen(instance, feedbackManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectSnackbarTracker(instance, snackbarPresenterProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAnalyticsEvents(instance, performanceTraceDispatcherProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectParamsCache(instance, parameterDocumentViewModelProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectStore(instance, parameterDocumentWriterProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectChatConfigManager(instance, releaseFamilyProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectResources(instance, resourcesProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectAnalytics(instance, eventTrackerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectImpersonation(instance, impersonationManagerProvider.get());
      com.zennetec.mobilesky.utils.ActionManagerMembersInjector.injectChatAnalytics(instance, chatLaunchTrackerProvider.get());
    }

    @Override
    public void inject(app.parameter2.SignatureBottomSheetFragment instance) {
      app.parameter2.StateFieldBinder.injectFileVault(instance, fileStoreProvider.get());
      app.parameter2.StateFieldBinder.injectThemeColors(instance, themeColors2Provider.get());
      app.parameter2.StateFieldBinder.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    @Override
    public void inject(app.injection.report.FloorSelectorDialogFragment instance) {
      app.injection.report.ReportMembersInjector.injectThemeColors(instance, themeColors2Provider.get());
    }

    @Override
    public void injectVideoPreviewView(com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView instance) {
      // The media data-source factory and metadata retriever come from unmemoized providers, so
      // each view gets its own; the thumbnail loader is shared.
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector.injectFrameSourceFactory(instance, factoryProvider2.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector.injectFileStorage(instance, fileStoreProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector.injectMediaPreviewPolicy(instance, collectionBlockStatusProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector.injectUrlBuilder(instance, videoThumbnailLoaderProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector.injectConnectivity(instance, offlineModeManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector.injectRetriever(instance, mediaMetadataRetrieverProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewViewMembersInjector.injectRestClient(instance, sdkManagerProvider.get());
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.offline.BannerMessageView instance) {
      // A new banner controller per view; the impersonate menu sheet comes from
      // ViewModelModule.create with four providers.
      com.zennetec.mobilesky.ui.offline.BannerMessageViewMembersInjector.injectPresenter(instance, offlineBannerControllerProvider.get());
      com.zennetec.mobilesky.ui.offline.BannerMessageViewMembersInjector.injectResources(instance, resourcesProvider.get());
      // The impersonation menu the banner opens, made and filled by its factory.
      com.zennetec.mobilesky.ui.offline.BannerMessageViewMembersInjector.injectImpersonateMenuSheet(instance, impersonate.ViewModelModule.create(factoryProvider, themeColors2Provider, sdkManagerProvider, analyticsLoggerProvider));
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView instance) {
      com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudViewMembersInjector.injectOfflineStatus(instance, offlineModeManagerProvider.get());
    }

    @Override
    public void inject(app.ui.dialog.SignDialog instance) {
      // DurationLabels as a provider; theme colors and the file store as instances.
      app.ui.dialog.SignDialogMembersInjector.injectTracker(instance, themeColors2Provider.get());
      app.ui.dialog.SignDialogMembersInjector.injectFileVault(instance, fileStoreProvider.get());
      app.ui.dialog.SignDialogMembersInjector.injectPropertiesProvider(instance, durationLabelsProvider);
    }

    @Override
    public void inject(com.zennetec.mobilesky.ui.core.views.PlayVideoView instance) {
      com.zennetec.mobilesky.ui.core.views.PlayVideoViewMembersInjector.injectVideoLauncher(instance, linkResultMapperProvider.get());
      com.zennetec.mobilesky.ui.core.views.PlayVideoViewMembersInjector.injectVideoService(instance, urlLinkHandlerProvider.get());
    }

    /** The download row's fields (DownloadFileViewMembersInjector). */
    @Override
    public void injectDownloadFileView(DownloadFileView downloadFileView) {
      // The download row's members, fetched now; the thumbnail loader is the shared one.
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewMembersInjector.injectUrlBuilder(downloadFileView, videoThumbnailLoaderProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewMembersInjector.injectFileStorage(downloadFileView, fileStoreProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewMembersInjector.injectRestClient(downloadFileView, sdkManagerProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewMembersInjector.injectIntentFactory(downloadFileView, intentFactoryProvider.get());
      com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileViewMembersInjector.injectConnectivity(downloadFileView, offlineModeManagerProvider.get());
    }

    /**
     * These have no injected fields.
     */
    @Override
    public void inject(BottomSheetFragment fragment) {
    }

    @Override
    public void inject(AttachmentOptionsFragment attachmentOptionsFragment) {
      com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragmentMembersInjector.injectTheme(attachmentOptionsFragment, themeColors2Provider.get());
    }

    /**
     * Not wired yet: their injected fields are Kotlin internal or of types the graph lacks.
     */
    @Override
    public void inject(IndoorMapLorraVelFragment fragment) {
      // The start-location screen's @Inject fields (no members injector of the first commit names them).
      fragment.viewModelFactory = factoryProvider.get();
      // A new MapViewDimensionProvider per fragment; mapViewProviderProvider.get() builds a new
      // map-view provider on the current environment's base URL.
      fragment.mapViewProvider = mapViewProviderProvider.get();
      fragment.themeColors = themeColors2Provider.get();
      fragment.handleShowMapLegend = legendDialogHandlerProvider.get();
      fragment.handleShowDrareVel = drareVelDialogHandlerProvider.get();
      fragment.mapViewDimensionProvider = new dimension.MapViewDimensionProvider();
      fragment.indoorMapAccessibilityVoiceOver = indoorMapAccessibilityVoiceOverProvider.get();
    }

    @Override
    public void inject(IndoorMapMoreActionsBottomSheet fragment) {
      // Only the theme colors field.
      fragment.themeColors = themeColorsProvider.get();
    }
  }
}
