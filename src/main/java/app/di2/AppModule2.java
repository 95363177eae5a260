/*
 * Supplies the app's shared objects to a Dagger graph: Android system services, a Gson setup
 * carrying the SDK model adapters, three Retrofit service interfaces, the account database with
 * its DAO and account manager, objects taken from SdkManager, and a Glide disk cache factory. The
 * methods feed each other only through their parameters. provideGsonBuilder feeds provideGson,
 * whose Gson feeds provideRetrofitBuilder, and that builder is finished with a fixed base URL into
 * PreAuthApi, SubdomainApi and the consent API. EncryptedRoomFactory yields the database, the
 * database yields AccountStore, and AccountManagerImpl wraps that store. The class holds no state.
 * All the ProvideXxxFactory classes below that call it, except ProvideComponentFactory, throw on a
 * null result.
 */
package app.di2;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.auth.AccountManagerDatabase;
import com.zennetec.sdk.properties.mobileProperties.ClientRefreshMobilePropertyEntity;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.ActivityModelDeserializer;
import com.zennetec.sdk.rest.deserializers.AttributesDeserializer;
import com.zennetec.sdk.rest.deserializers.AxisValueDeserializer;
import com.zennetec.sdk.rest.deserializers.CellDeserializer;
import com.zennetec.sdk.rest.deserializers.CellsItemDeserializer;
import com.zennetec.sdk.rest.deserializers.ChartReportModelDeserializer;
import com.zennetec.sdk.rest.deserializers.ChartStyleConfigurationDeserializer;
import com.zennetec.sdk.rest.deserializers.ClientRefreshMobilePropertyEntityDeserializer;
import com.zennetec.sdk.rest.deserializers.CustomMapDetailsDeserializer;
import com.zennetec.sdk.rest.deserializers.FavoritesModelDeserializer;
import com.zennetec.sdk.rest.deserializers.FiltersModelDeserializer;
import com.zennetec.sdk.rest.deserializers.HomepageSectionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.IconModelAdapterFactory;
import com.zennetec.sdk.rest.deserializers.ItemSortingModelDeserializer;
import com.zennetec.sdk.rest.deserializers.OperandDeserializer;
import com.zennetec.sdk.rest.deserializers.ParamValueDeserializer;
import com.zennetec.sdk.rest.deserializers.ParameterDataValueMapDeserializer;
import com.zennetec.sdk.rest.deserializers.ParameterRenderTypeDeserializer;
import com.zennetec.sdk.rest.deserializers.SGVDeserializer;
import com.zennetec.sdk.rest.deserializers.ServerParamValueDeserializer;
import com.zennetec.sdk.rest.deserializers.SignDeserializer;
import com.zennetec.sdk.rest.deserializers.StatementDeserializer;
import com.zennetec.sdk.rest.deserializers.TabModelDeserializer;
import com.zennetec.sdk.rest.deserializers.TemplateModelDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration;
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.responces.ZonedDate;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;
import com.zennetec.sdk.rest.serializers.ActivityModelSerializer;
import com.zennetec.sdk.rest.serializers.CellSerializer;
import com.zennetec.sdk.rest.serializers.CellsItemSerializer;
import com.zennetec.sdk.rest.serializers.HomepageSectionModelSerializer;
import com.zennetec.sdk.rest.serializers.OperandSerializer;
import com.zennetec.sdk.rest.serializers.ParamValueSerializer;
import com.zennetec.sdk.rest.serializers.SGVSerializer;
import com.zennetec.sdk.rest.serializers.SignSerializer;
import com.zennetec.sdk.rest.serializers.StatementSerializer;
import com.zennetec.sdk.rest.serializers.TabModelSerializer;
import com.zennetec.sdk.rest.serializers.TemplateModelSerializer;
import com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter;
import com.zennetec.sdk.rest.serializers.ZonedDateTypeAdapter;
import com.zennetec.sdk.utils.ByteArrayToBase64TypeAdapter;

import java.util.Date;

import javax.net.SocketFactory;

import app.account.AccountManagerImpl;
import app.account.AccountManagerWrapper;
import app.account.AccountStore;
import app.account.FileVaultDiskCache;
import app.core.OkHttpConnectionFactory;
import app.data2.AnalyticsTracker;
import app.data2.Connectable;
import app.data2.MetricRecorder;
import app.data2.SdkConfig;
import app.data2.SdkManager;
import app.images.ImageLoader;
import app.links.SocketFactoryWrapper;
import app.rest.tracking.AppseeConsentApi;
import app.rest.tracking.PreAuthApi;
import app.rest.tracking.SubdomainApi;
import app.rest.tracking.UserAgentInterceptor;
import app.storage.EncryptedRoomFactory;
import app.storage.FileStore;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import net.openid.appauth.connectivity.ConnectionBuilder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dependency Injection module that provides application-level dependencies.
 */
public class AppModule2 {

    /**
     * Being static, this needs no module instance, so ProvideAlarmManagerFactory keeps only a
     * Context provider. getSystemService by name returns Object, hence the cast. The result is
     * null when the platform offers no such service, and that factory then throws.
     */
    static AlarmManager provideAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Looked up by name like provideAlarmManager and cast from Object. The lookup gives null where
     * the platform has no job scheduler service.
     */
    static JobScheduler provideJobScheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Hands out SdkManager's session listener under the MetricRecorder type.
     * ProvideComponentFactory calls this without a not-null check, so a null listener reaches
     * whoever injects it.
     */
    MetricRecorder provideComponent(SdkManager sdkManager) {
        return sdkManager.getSessionListener();
    }

    /**
     * User agent string built for this client.
     */
    String provideDeviceId(Context context) {
        // ProvideDeviceIdFactory throws NullPointerException if buildUserAgent returns null; an
        // empty string would still pass.
        return UserAgentInterceptor.buildUserAgent(context);
    }

    /**
     * Retrofit turns PreAuthApi's annotated methods into HTTP calls against the base URL, and a
     * base URL whose path lacks a trailing slash makes baseUrl() throw IllegalArgumentException.
     * baseUrl() and client() change the builder passed in, so a builder instance shared with
     * another service would carry these settings over. The OkHttpClient is built at this moment,
     * so changes made to its builder later don't reach it. JSON handling comes from the converter
     * provideRetrofitBuilder already added.
     */
    PreAuthApi provideApiService(
            Retrofit.Builder builder,
            Gson gson,
            Context context,
            OkHttpClient.Builder clientBuilderProvider
    ) {
        // Same base URL as provideAuthService and provideSessionService. Unlike
        // provideAuthService, this chain passes the client from clientBuilderProvider.build() before
        // build() and create().
        return builder
                .baseUrl("https://www.vendor.example/")
                .client(clientBuilderProvider.build())
                .build()
                .create(PreAuthApi.class);
    }

    /**
     * The DAO comes from the database instance, so AccountStore can only be had once
     * provideAccountManagerDatabase has built the database.
     */
    AccountStore provideAccountStore(AccountManagerDatabase db) {
        return db.accountDao();
    }

    /**
     * Room database for account storage, created through EncryptedRoomFactory.
     */
    AccountManagerDatabase provideAccountManagerDatabase(EncryptedRoomFactory factory) {
        // The name picks which stored database the builder opens, so data kept under one name is
        // not found under another.
        return factory.createDatabaseBuilder(AccountManagerDatabase.class, "account-db")
                .build();
    }

    /**
     * Without client(), Retrofit's build() creates its own default OkHttpClient, unless the
     * injected builder already had one set. The settings of the OkHttpClient builder used by the
     * other two services therefore don't apply to these calls. The same trailing-slash rule for
     * the base URL holds here.
     */
    AppseeConsentApi provideAuthService(Retrofit.Builder builder) {
        // No client is passed through client() here, unlike provideApiService and
        // provideSessionService.
        return builder
                .baseUrl("https://www.vendor.example/")
                .build()
                .create(AppseeConsentApi.class);
    }

    /**
     * Provides the Gson builder with the custom adapters for the SDK's models.
     */
    public GsonBuilder provideGsonBuilder() {
        // Gson consults later registrations first. A tree adapter made from only a JsonSerializer
        // or only a JsonDeserializer hands the other direction to the next adapter matching that
        // type. That is how a type registered twice, once with a deserializer and once with a
        // serializer, gets both reading and writing. Types registered only once in one direction
        // are handled in the other by whatever adapter Gson would otherwise choose. byte[] goes
        // through a hierarchy adapter, and IconModelAdapterFactory is asked about every type Gson
        // meets.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new IconModelAdapterFactory())
                .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
                .registerTypeAdapter(ZonedDate.class, new ZonedDateTypeAdapter())
                .registerTypeAdapter(Date.class, new UTCDateTypeAdapter())
                .registerTypeAdapter(SGVModel.class, new SGVDeserializer())
                .registerTypeAdapter(SGVModel.class, new SGVSerializer())
                .registerTypeAdapter(Cell.class, new CellDeserializer())
                .registerTypeAdapter(Cell.class, new CellSerializer())
                .registerTypeAdapter(ActivityModel.class, new ActivityModelDeserializer())
                .registerTypeAdapter(ActivityModel.class, new ActivityModelSerializer())
                .registerTypeAdapter(TemplateModel.class, new TemplateModelDeserializer())
                .registerTypeAdapter(TemplateModel.class, new TemplateModelSerializer())
                .registerTypeAdapter(Statement.class, new StatementDeserializer())
                .registerTypeAdapter(Statement.class, new StatementSerializer())
                .registerTypeAdapter(Operand.class, new OperandDeserializer())
                .registerTypeAdapter(Operand.class, new OperandSerializer())
                .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
                .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
                .registerTypeAdapter(AlpSectionModel.class, new HomepageSectionModelDeserializer())
                .registerTypeAdapter(AlpSectionModel.class, new HomepageSectionModelSerializer())
                .registerTypeAdapter(TabModel.class, new TabModelDeserializer())
                .registerTypeAdapter(TabModel.class, new TabModelSerializer())
                .registerTypeAdapter(ServerParamValue.class, new ServerParamValueDeserializer())
                .registerTypeAdapter(Sign.class, new SignDeserializer())
                .registerTypeAdapter(Sign.class, new SignSerializer())
                .registerTypeAdapter(FavoriteModel.class, new FavoritesModelDeserializer())
                .registerTypeAdapter(CellsItem.class, new CellsItemDeserializer())
                .registerTypeAdapter(CellsItem.class, new CellsItemSerializer())
                .registerTypeAdapter(ChartReportModel.class, new ChartReportModelDeserializer())
                .registerTypeAdapter(AxisValue.class, new AxisValueDeserializer())
                .registerTypeAdapter(ChartStyleConfiguration.class, new ChartStyleConfigurationDeserializer())
                .registerTypeAdapter(FiltersModel.class, new FiltersModelDeserializer())
                .registerTypeAdapter(ItemSorting.class, new ItemSortingModelDeserializer())
                .registerTypeAdapter(Attributes.class, new AttributesDeserializer())
                .registerTypeAdapter(CustomMapDetails.class, new CustomMapDetailsDeserializer())
                .registerTypeAdapter(RenderType.class, new ParameterRenderTypeDeserializer())
                .registerTypeAdapter(ParameterDataValueMap.class, new ParameterDataValueMapDeserializer())
                .registerTypeAdapter(ParamValue.class, new ParamValueSerializer())
                .registerTypeAdapter(ParamValue.class, new ParamValueDeserializer())
                .registerTypeAdapter(ClientRefreshMobilePropertyEntity.class, new ClientRefreshMobilePropertyEntityDeserializer());
    }

    /**
     * REST client builder set up with the Gson converter and the call adapter.
     */
    Retrofit.Builder provideRetrofitBuilder(Gson gson) {
        // GsonConverterFactory makes the given Gson read and write request and response bodies, so
        // every service built from this builder uses the adapters from provideGsonBuilder.
        // RxJava2CallAdapterFactory.create() lets service methods return RxJava 2 types and runs
        // each call synchronously on the thread that subscribes. Each call returns a new builder
        // with no base URL, so callers must add one before build().
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Client type request header value.
     */
    String provideClientId(SdkManager component) {
        // Reads the header through the same context helper that provideSettings returns as
        // SdkConfig, so both values come from one object.
        return component.getContextHelper().getClientTypeRequestHeader();
    }

    /**
     * AppAuth opens its HTTP connections through a ConnectionBuilder, so this routes those
     * connections through an OkHttp client. The client is built from whatever the OkHttpClient
     * builder holds at this call.
     */
    ConnectionBuilder provideCallAdapter(OkHttpClient.Builder clientBuilderProvider) {
        // Wraps the client from clientBuilderProvider.build(), the same call that provideApiService
        // and provideSessionService make for their clients.
        return new OkHttpConnectionFactory(clientBuilderProvider.build());
    }

    ConnectivityManager provideConnectivityManager(Context context) {
        // ContextCompat looks the service up by class and returns null when it is not available.
        return ContextCompat.getSystemService(context, ConnectivityManager.class);
    }

    /**
     * Returns the helper object itself, not a copy of its settings, so callers see any later
     * change made on it.
     */
    SdkConfig provideSettings(SdkManager component) {
        return component.getContextHelper();
    }

    Date provideNow() {
        // Holds the moment this method runs. Code that needs the current time later must ask again
        // rather than keep this value.
        return new Date();
    }

    com.bumptech.glide.load.engine.cache.DiskCache.Factory provideRequestBuilder(FileStore store, com.bumptech.glide.load.engine.cache.SafeKeyGenerator key) {
        // Glide's DiskCache.Factory has a single build() method. Each call of it creates a new
        // FileVaultDiskCache over the FileStore and key generator captured when this method ran.
        return () -> new FileVaultDiskCache(store, key);
    }

    /**
     * Each call builds one more OkHttpClient from the builder. If that builder instance is shared,
     * clients built from it share its connection pool and dispatcher.
     */
    SubdomainApi provideSessionService(
            Retrofit.Builder builder,
            OkHttpClient.Builder clientBuilderProvider
    ) {
        // Built like provideApiService: same base URL and a client from clientBuilderProvider.build().
        return builder
                .baseUrl("https://www.vendor.example/")
                .client(clientBuilderProvider.build())
                .build()
                .create(SubdomainApi.class);
    }

    AnalyticsTracker provideConfig(SdkManager component) {
        // Exposes SdkManager's global listener as the AnalyticsTracker, whatever getGlobalListener
        // returns at the time of the call.
        return component.getGlobalListener();
    }

    public Gson provideGson(GsonBuilder builder) {
        // create() copies the builder's registrations into the Gson instance, so adapters
        // registered on the builder afterwards don't reach this Gson.
        return builder.create();
    }

    CoroutineDispatcher provideIoDispatcher() {
        // Dispatchers.IO is the shared Kotlin coroutine pool for blocking work; Java reaches the
        // property through getIO().
        return Dispatchers.getIO();
    }

    boolean supportsTls() {
        return true;
    }

    /**
     * Handler bound to the main looper.
     */
    Handler provideMainHandler() {
        // Anything posted to this handler runs on the UI thread, whichever thread posts it.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Uses the context itself when it implements Connectable; otherwise returns
     * one that always reports false.
     */
    Connectable provideHostCallback(Context context) {
        if (context instanceof Connectable) {
            return (Connectable) context;
        }
        // The lambda calls isDebugBuild() on every check instead of keeping a value.
        return () -> isDebugBuild();
    }

    Resources provideResources(Context context) {
        // Takes resources from the application context, so they follow the app-wide configuration
        // rather than that of an Activity context passed in.
        return context.getApplicationContext().getResources();
    }

    ImageLoader provideImageLoader(Context context) {
        // Creates a new ImageLoader, bound to the given context, on every call.
        return new ImageLoader(context);
    }

    com.bumptech.glide.load.engine.cache.SafeKeyGenerator provideTaskRunner() {
        // Glide's SafeKeyGenerator turns cache keys into strings usable as file names;
        // provideRequestBuilder takes an instance of this type for its disk cache.
        return new com.bumptech.glide.load.engine.cache.SafeKeyGenerator();
    }

    AccountManagerWrapper provideAccountRepository(AccountStore dataStore) {
        // Binds AccountManagerImpl as the AccountManagerWrapper over an AccountStore, such as the
        // DAO provideAccountStore returns.
        return new AccountManagerImpl(dataStore);
    }

    private static boolean isDebugBuild() {
        // Only provideHostCallback's fallback calls this, so every such fallback answers false.
        return false;
    }

    SocketFactory provideSocketFactory(SocketFactoryWrapper socketProvider) {
        // Returns the wrapper unchanged under the SocketFactory type. This compiles only because
        // SocketFactoryWrapper is a SocketFactory, so anything injecting SocketFactory from here
        // gets the wrapper itself.
        return socketProvider;
    }
}
