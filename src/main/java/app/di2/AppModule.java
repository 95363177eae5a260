/*
 * Declares how the dependency graph builds network clients, authorization URIs and configurations,
 * encrypted databases and their DAOs, and a few shared values. Most methods are one-step mappings:
 * a DAO from its database, a Retrofit service from a provider or a freshly built client, a URI
 * from AuthEndpointProvider. The generated factories that wrap these methods reject null results.
 */
package app.di2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.WebView;

import app.account.AuthEndpointProvider;
import app.account.ReauthInterceptor;
import app.account.SessionContextInterceptor;

import app.data2.ClientSession;
import app.data2.DatabaseMigrations;
import app.data2.DocumentDataAdapter;
import app.data2.ReleaseFamily;
import app.data2.RestClient;
import app.data2.SdkConfig;
import app.data2.StringIds;

import app.di.network.ApiComponent;
import app.di.network.CommonPushService;

import app.model.WidgetDataSource;

import app.notification2.PushRegistrationRepository;

import app.offline3.AttachmentDownloader;
import app.offline3.DisposableContainer;

import app.rest.tracking.CustomMapRestServiceProvider;
import app.rest.tracking.ForbiddenResponseInterceptor;
import app.rest.tracking.ApiVersion;
import app.rest.tracking.LogoutApi;
import app.rest.tracking.DalroRixVenueApi;
import app.rest.tracking.OfflineInterceptor;
import app.rest.tracking.PushDeactivationApi;
import app.rest.tracking.RetrofitProvider;
import app.rest.tracking.SessionCookieJar;
import app.rest.tracking.SuperGlideApi;
import app.rest.tracking.TransactionTimingInterceptor;

import app.rules.DocumentUiRulesProcessor;

import app.scripts.ScriptDao;

import app.storage.EncryptedRoomFactory;
import app.storage.FileStore;

import app.util.TempFileHelper;

import com.microsoft.intune.mam.client.widget.MAMWebView;

import com.zennetec.sdk.analytics.AnalyticsEventTracker;

import com.zennetec.sdk.auth.AuthorizationInterceptor;
import com.zennetec.sdk.auth.TokenAuthenticator;

import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;

import com.zennetec.sdk.properties.DurationLabels;

import com.zennetec.sdk.scripts.ScriptDatabase;
import com.zennetec.sdk.scripts.keyValStorage.MobileClientScriptsDatabase;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import net.openid.appauth.AuthorizationServiceConfiguration;
import okhttp3.CookieJar;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {
    /**
     * Static, so it can be called without a module instance; Schedulers.single() is RxJava's
     * shared single-thread scheduler, so work placed on it runs one task at a time in submission
     * order.
     */
    static Scheduler provideRetryPolicy() {
        return Schedulers.single();
    }

    SuperGlideApi provideRecordSaver(RetrofitProvider recordSaver) {
        return recordSaver.get();
    }

    ScriptDao provideScriptDao(ScriptDatabase database) {
        return database.scriptDao();
    }

    /**
     * The same EncryptedRoomFactory also builds "mobile-script-db", "offline-db" and
     * "offline-wb-db", so the name is what keeps this database apart; one migration, from version
     * 1 to 2, is registered.
     */
    ScriptDatabase provideScriptDatabase(EncryptedRoomFactory factory) {
        return factory.<ScriptDatabase>createDatabaseBuilder(ScriptDatabase.class, "script-db")
                      .addMigrations(DatabaseMigrations.MIGRATION_1_2_SCRIPT_VARIABLES)
                      .build();
    }

    Uri provideTokenUri(AuthEndpointProvider endpointProvider) {
        return endpointProvider.buildTokenUri();
    }

    /**
     * Same call as provideLoginUri except for the true argument; what that flag changes in the URI
     * is decided inside AuthEndpointProvider.buildReauthUri.
     */
    Uri provideSsoUri(AuthEndpointProvider endpointProvider) {
        return endpointProvider.buildReauthUri(true);
    }

    AnalyticsEventTracker.DeliveryMode provideAnalyticsSource() {
        return AnalyticsEventTracker.DeliveryMode.NOW;
    }

    /**
     * A new HashMap is built on each call with the single key "clientType"; HashMap accepts null
     * values, so a null header from SdkConfig is stored rather than rejected.
     */
    Map<String, Object> provideClientInfo(SdkConfig settings) {
        Map<String, Object> clientInfo = new HashMap<>();
        clientInfo.put("clientType", settings.getClientTypeRequestHeader());
        return clientInfo;
    }

    /**
     * The builder is given the session's app id and the client from networkBuilder.build() before
     * LogoutApi is created.
     */
    LogoutApi provideSdkService(Retrofit.Builder builder, Context context, OkHttpClient.Builder networkBuilder, ClientSession clientSession) {
        // The session's app id becomes the base URL, and Retrofit throws IllegalArgumentException
        // if it is not a valid HTTP URL or its path does not end in '/'. networkBuilder.build()
        // copies the builder's settings now, so later changes to that builder do not reach this
        // client.
        return builder.baseUrl(clientSession.getAppId())
                      .client(networkBuilder.build())
                      .build()
                      .create(LogoutApi.class);
    }

    AnalyticsEventTracker provideAnalytics(ApplicationComponent component, AnalyticsEventTracker.DeliveryMode delivery) {
        return component.analyticsTracker();
    }

    ReleaseFamily provideClientConfig(ClientSession clientSession) {
        return clientSession.getListener();
    }

    Uri provideLoginUri(AuthEndpointProvider endpointProvider) {
        return endpointProvider.buildReauthUri(false);
    }

    /**
     * Starts from a new Retrofit.Builder rather than an injected one, so it shares no settings with the
     * builders passed to other methods.
     */
    PushDeactivationApi provideNetworkService(Context context, OkHttpClient.Builder builder, ClientSession clientSession) {
        // Gson conversion and the RxJava 2 call adapter are registered here, so
        // PushDeactivationApi methods may return RxJava 2 types and have bodies converted as JSON.
        return new Retrofit.Builder().baseUrl(clientSession.getAppId())
                             .client(builder.build())
                             .addConverterFactory(GsonConverterFactory.create())
                             .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                             .build()
                             .create(PushDeactivationApi.class);
    }

    /**
     * AuthorizationServiceConfiguration takes the authorization endpoint first and the token
     * endpoint second, so loginPageUri goes first although the parameters list tokenUri first.
     */
    AuthorizationServiceConfiguration provideAuthRequestConfig(Uri tokenUri, Uri loginPageUri) {
        return new AuthorizationServiceConfiguration(loginPageUri, tokenUri);
    }

    /**
     * appendQueryParameter adds force_local_login=true after any existing query with '&', or
     * starts the query with '?' when there is none; an input that already carries
     * force_local_login ends up with two of them.
     */
    AuthorizationServiceConfiguration provideAuthRequestConfigLocal(Uri tokenUri, Uri loginPageUri) {
        Uri localLoginPageUri = loginPageUri.buildUpon()
                                            .appendQueryParameter("force_local_login", "true")
                                            .build();
        return new AuthorizationServiceConfiguration(localLoginPageUri, tokenUri);
    }

    AuthorizationServiceConfiguration provideAuthRequestConfigDefault(Uri tokenUri, Uri loginPageUri) {
        return new AuthorizationServiceConfiguration(loginPageUri, tokenUri);
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers may read or set entries but add or
     * remove throws UnsupportedOperationException; the values run from 60 down to 5.
     */
    List<Integer> provideRetryDelays() {
        return Arrays.asList(60, 30, 15, 5);
    }

    CommonPushService provideTokenStore(ApiComponent sessionApiComponent, PushRegistrationRepository pushReceiver) {
        return sessionApiComponent.createDataSource(pushReceiver);
    }

    CookieJar provideCookieStore(CookieManager manager, ClientSession session) {
        return new SessionCookieJar(new JavaNetCookieJar(manager), session);
    }

    CookieManager provideCookieManager() {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them; a new manager is made on each call, so cookies are shared only where the same
        // instance is reused.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        return manager;
    }

    DalroRixVenueApi provideHttpClient(CustomMapRestServiceProvider provider) {
        return provider.get();
    }

    ApiVersion provideInterceptors(ReleaseFamily version, ClientSession clientSession) {
        return ApiVersion.fromApiVersion(version, clientSession.isOfflineEnabled());
    }

    @SuppressLint("MAMProgrammaticViewDerivationIssue")
    WebView provideWebView(Context context) {
        return new MAMWebView(context);
    }

    OkHttpClient provideNetworkBuilder(OkHttpClient.Builder builder, AuthorizationInterceptor auth,
                                  SessionContextInterceptor sessionContext, ReauthInterceptor reauth,
                                  OfflineInterceptor offline, ForbiddenResponseInterceptor forbidden,
                                  TransactionTimingInterceptor transactionTiming, TokenAuthenticator tokenRefresher,
                                  SocketFactory socketFactory, CookieJar cookieStore) {
        // Cookie store, socket factory, interceptors in order, then the authenticator
        builder.cookieJar(cookieStore);
        builder.socketFactory(socketFactory);
        // OkHttp runs application interceptors in the order they were added, so auth sees each
        // request first and transactionTiming sees it last, with responses passing back in
        // reverse; moving these lines changes what each interceptor sees.
        builder.addInterceptor(auth);
        builder.addInterceptor(sessionContext);
        builder.addInterceptor(reauth);
        builder.addInterceptor(offline);
        builder.addInterceptor(forbidden);
        builder.addInterceptor(transactionTiming);
        // OkHttp asks the authenticator for a new request when a response comes back 401, so
        // tokenRefresher can retry with fresh credentials; a null from it gives up and passes the
        // 401 on.
        builder.authenticator(tokenRefresher);
        // The passed-in builder is changed in place, so any other client later built from that
        // same builder instance also carries these interceptors and this authenticator.
        return builder.build();
    }

    String provideLoginLabel(ClientSession clientSession, Resources resources) {
        // Picks StringIds.debugLabel when the session is debuggable and StringIds.releaseLabel
        // otherwise; Resources.getString throws NotFoundException if the id is missing.
        if (clientSession.isDebuggable()) {
            return resources.getString(StringIds.debugLabel);

        } else {
            return resources.getString(StringIds.releaseLabel);
        }
    }

    MobileClientScriptsDatabase provideMobileScriptDatabase(EncryptedRoomFactory factory) {
        return factory.<MobileClientScriptsDatabase>createDatabaseBuilder(MobileClientScriptsDatabase.class, "mobile-script-db")
                      .build();
    }

    /**
     * Returns the adapter unchanged to bind it as RestClient.Callback; the same pattern binds
     * DocumentUiRulesProcessor as RestClient.RulesListener below.
     */
    RestClient.Callback bindBuilder(DocumentDataAdapter adapter) {
        return adapter;
    }

    RestClient.RulesListener bindCallback(DocumentUiRulesProcessor processor) {
        return processor;
    }

    AttachmentDownloader provideOfflineSync(OfflineDao dao, RestClient restClient,
                                            TempFileHelper tempFileHelper, FileStore fileStore, ClientSession clientSession, DisposableContainer disposableContainer) {
        return new AttachmentDownloader(dao, restClient, tempFileHelper, fileStore, clientSession.getAppId(), disposableContainer);
    }

    OfflineDao provideOfflineDao(OfflineDatabase offlineDatabase) {
        return offlineDatabase.offlineDao();
    }

    OfflineDatabase provideOfflineDatabase(EncryptedRoomFactory factory) {
        return factory.<OfflineDatabase>createDatabaseBuilder(OfflineDatabase.class, "offline-db")
                .addMigrations(DatabaseMigrations.MIGRATION_1_2_OFFLINE_USER_CLIENT)
                .addMigrations(DatabaseMigrations.MIGRATION_2_3_OFFLINE_ALP_FEED)
                .addMigrations(DatabaseMigrations.MIGRATION_3_4_PENDING_FLAGS)
                .build();
    }

    WidgetDataSource provideWriteBackDao(OfflineWriteBackActionsDatabase writeBackDatabase) {
        return writeBackDatabase.writeBackActionsDao();
    }

    OfflineWriteBackActionsDatabase provideWriteBackDatabase(EncryptedRoomFactory factory) {
        return factory.<OfflineWriteBackActionsDatabase>createDatabaseBuilder(OfflineWriteBackActionsDatabase.class, "offline-wb-db")
                .addMigrations(DatabaseMigrations.MIGRATION_1_2_WRITE_BACK_PARAMS)
                .addMigrations(DatabaseMigrations.MIGRATION_2_3_WRITE_BACK_REDIRECTION)
                .addMigrations(DatabaseMigrations.MIGRATION_3_4_WRITE_BACK_METADATA)
                .build();
    }

    Subject<DurationLabels.Label> provideSubject() {
        // Each call returns a new PublishSubject, which replays nothing, so subscribers see only
        // labels emitted after they subscribe; sharing one stream depends on the same instance
        // being reused.
        return PublishSubject.create();
    }
}
