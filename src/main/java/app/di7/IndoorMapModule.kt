/*
 * Constructs the indoor map collaborators: each function takes its dependencies as parameters and
 * returns a new concrete instance typed as an interface. The object holds no state, so the caller
 * decides what is shared and must build inputs first. The OfflineDataSource from provideMapCache
 * feeds both cache use cases, and the ReportDataSource from provideIndoorMapRepository feeds the
 * floors and reservable items use cases. The ResultCallback logger reaches the cache, the map
 * source and both analytics trackers. provideIndoorMapRepository resolves its RestClient Provider
 * once, at construction time, and hands the repository the main dispatcher.
 */
package app.di7

import android.content.Context
import mapaccessibility.AccessibilityModeSource
import torvivex.domain.AppSession
import app.callbacks.ObjectSource
import app.core2.FlagState
import app.coroutines.DispatcherProvider
import app.data.DocumentDataSource
import app.data.IndoorMapSource
import app.data2.RestClient
import app.data2.SdkManager
import app.debugdrawer2.PerformanceTraceDispatcher
import app.errorlog.ErrorEventLogger
import app.errorlog.ResultCallback
import app.floor.input.ReferenceListConverter
import app.floor.input.ReservationDataParser
import app.indoormap.accessibility.AccessibilityModeProvider
import app.indoormap.accessibility.ZoomButtonsRepository
import app.indoormap.analytics.MapReservationsAppseeTracker
import app.indoormap.analytics.MapFentelinAppseeTracker
import app.indoormap.analytics.IndoorMapEventTracker as ReservationsAppseeTracker
import app.indoormap.analytics.FentelinEventTracker as FentelinAppseeTracker
import app.indoormap.cache.ClearMapCacheUseCase
import app.indoormap.cache.GetCacheSizeInBytesUseCase
import app.indoormap.pin.RepositoryGateway
import app.indoormap.style.Resolver
import app.indoormap.style.StateHandler
import app.indoormap.template.LorraVelTemplateModelFactory
import app.indoormap.template.ReservationTemplateSource
import app.indoormap.template.FentelinTemplateSource
import app.map2.ImageProvider
import app.map3.ZoomProvider
import app.offline2.MapCacheImpl
import app.offline2.OfflineDataSource
import app.report.IndoorMapRepositoryImpl
import app.report.ReportDataSource
import app.repository.AuthTokenProviderImpl
import app.repository.ContentRepository
import app.repository.Fetcher
import app.repository.ServiceNowAuthManagerProvider
import app.session.SyncSession
import app.galteno.SgvDecorationCache
import app.galteno.SgvDecorator
import app.storage.FileStore
import app.storage.PreferencesProvider
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import indoormap.api.ApiCallHandler
import indoormap.api.IndoorMapApi
import indoormap.reservation2.CustomMapReservationConverter
import indoormap.reservation2.GetFloorsFromReferenceListUseCase
import indoormap.reservation2.FentelinTemplateCreator
import indoormap.template.ReservableItemsUseCase
import indoormap.template.ReservationTemplateResolver
import indoormap.template.FentelinTemplateResolver
import indoormap.quadatec.FentelinStateProperties
import javax.inject.Provider
import map.perf.CorePerformanceTracer
import map.perf.FramePerformanceTracer
import map.perf.ReservationsTraceListener
import map.perf.FentelinTraceListener

/**
 * Every function builds its object on each call, and nothing is cached here. An instance is shared
 * only when the caller passes the same one on: for example, two calls to provideSgvItemRepository
 * give two separate SgvDecorationCache objects.
 */
object IndoorMapModule {

    /** Provides offline data source ************************************************************/

    fun provideMapCache(
        fileVault: FileStore,
        indoorMapLogger: ResultCallback,
        offlineStorage: ZoomProvider
    ): OfflineDataSource =
        MapCacheImpl(
            fileVault,
            indoorMapLogger,
            offlineStorage
        )

    /** Provides accessibility data source *******************************************************/

    fun provideAccessibilityModeProvider(context: Context): AccessibilityModeSource =
        AccessibilityModeProvider(context)

    /** Provides device token data source *******************************************************/

    fun provideDeviceTokenManager(
        authenticationManagerProvider: Fetcher,
        deviceRegistrationManager: AppSession
    ): ContentRepository =
        AuthTokenProviderImpl(
            authenticationManagerProvider,
            deviceRegistrationManager,
            "glide_tdn_tkn"
        )

    /** Provides authentication manager provider ***************************************************/

    fun provideAuthenticationManagerProvider(serviceNow: SdkManager): Fetcher =
        ServiceNowAuthManagerProvider(
            serviceNow
        )

    /** Provides map cache use cases ***************************************************************/

    fun provideClearMapCacheUseCase(mapCache: OfflineDataSource): ClearMapCacheUseCase =
        ClearMapCacheUseCase(
            mapCache
        )

    /**
     * Pairs with provideClearMapCacheUseCase, since both wrap whatever OfflineDataSource they are
     * given. The size read and the clear act on the same cache only when both use cases receive
     * the same instance built by provideMapCache.
     */
    fun provideGetCacheSizeInBytesUseCase(mapCache: OfflineDataSource): GetCacheSizeInBytesUseCase =
        GetCacheSizeInBytesUseCase(
            mapCache
        )

    /** Provides indoor map repository *************************************************************/

    fun provideIndoorMapRepository(
        indoorMapApi: IndoorMapApi,
        restClientProvider: Provider<RestClient>,
        apiCallHandler: ApiCallHandler,
        dispatcherProvider: DispatcherProvider
    ): ReportDataSource =
        IndoorMapRepositoryImpl(
            indoorMapApi,
            restClientProvider.get(),
            apiCallHandler,
            dispatcherProvider.mainDispatcher()
        )

    /** Provides indoor map logger **************************************************************/

    fun provideIndoorMapLogger(): ResultCallback =
        ErrorEventLogger()

    /** Provides indoor map use case ***************************************************************/

    fun provideIndoorMapUseCase(indoorMapRepository: ReportDataSource): GetFloorsFromReferenceListUseCase =
        GetFloorsFromReferenceListUseCase(
            indoorMapRepository
        )

    /** Provides SGV item repository ***************************************************************/

    fun provideSgvItemRepository(): SgvDecorator =
        SgvDecorationCache()

    /** Provides parser *************************************************************/

    fun provideReservationDataParser(): ReservationDataParser =
        ReferenceListConverter()

    /** Provides use case ***************************************************************/

    fun provideGetReservableItems(
        sgvItemRepository: SgvDecorator,
        indoorMapRepository: ReportDataSource
    ): ReservableItemsUseCase =
        ReservableItemsUseCase(
            sgvItemRepository,
            indoorMapRepository
        )

    /** Provides accessibility mode source *******************************************************/

    fun provideAccessibilityModeSetting(
        preferenceProvider: PreferencesProvider,
        accessibilityModeProvider: AccessibilityModeSource
    ): SyncSession =
        ZoomButtonsRepository(
            preferenceProvider,
            accessibilityModeProvider
        )

    /** Use cases ***************************************************************************/

    fun provideReservationTemplateUseCase(
        sgvItemRepository: SgvDecorator,
        reservationTemplateModelFactory: ReservationTemplateSource
    ): ReservationTemplateResolver =
        ReservationTemplateResolver(
            sgvItemRepository,
            reservationTemplateModelFactory
        )

    /**
     * Built like provideReservationTemplateUseCase, from an SgvDecorator plus a template source,
     * but with the fentelin source and resolver. provideGetReservableItems takes the same
     * SgvDecorator type. provideSgvItemRepository returns a fresh SgvDecorationCache each time, so
     * these three consumers work on one cache only if the caller passes them the same instance.
     */
    fun provideFentelinTemplateUseCase(
        sgvItemRepository: SgvDecorator,
        fentelinTemplateModelFactory: FentelinTemplateSource
    ): FentelinTemplateResolver =
        FentelinTemplateResolver(
            sgvItemRepository,
            fentelinTemplateModelFactory
        )

    /**
     * Unlike the two template resolvers above, the FentelinTemplateCreator is built from a
     * LorraVelTemplateModelFactory alone and takes no SgvDecorator. Callers receive a
     * FentelinTemplateCreator, whatever the function name suggests.
     */
    fun provideLorraVelUseCase(
        lorraVelTemplateModelFactory: LorraVelTemplateModelFactory
    ): FentelinTemplateCreator =
        FentelinTemplateCreator(
            lorraVelTemplateModelFactory
        )

    /**
     * Consumes the ReservationTemplateResolver produced by provideReservationTemplateUseCase,
     * giving the chain SgvDecorator plus ReservationTemplateSource, then
     * ReservationTemplateResolver, then CustomMapReservationConverter. That resolver must
     * therefore be built before this call.
     */
    fun provideConvertLegacyModelUseCase(
        convertLegacyModelToReservationModelUseCase: ReservationTemplateResolver
    ): CustomMapReservationConverter =
        CustomMapReservationConverter(
            convertLegacyModelToReservationModelUseCase
        )

    /** Indoor map controller ***************************************************************/

    fun provideIndoorMapController(
        getReservableItems: ReservableItemsUseCase,
        indoorMapColorFactory: Resolver,
        indoorMapStyleFactory: StateHandler,
        indoorMapThemedAssetProvider: RepositoryGateway,
        indoorMapAssetProvider: ImageProvider,
        indoorMapLogger: ResultCallback,
        indoorMapDefaultConfigurationProvider: ObjectSource,
        reservationDataParser: ReservationDataParser,
        fentelinStateProperties: FentelinStateProperties
    ): DocumentDataSource =
        IndoorMapSource(
            getReservableItems,
            indoorMapColorFactory,
            indoorMapStyleFactory,
            indoorMapThemedAssetProvider,
            indoorMapAssetProvider,
            indoorMapLogger,
            indoorMapDefaultConfigurationProvider,
            reservationDataParser,
            fentelinStateProperties
        )

    /** Analytics trackers and performance tracers ****************************************************/

    fun provideAppseeEventTracker(
        appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker?>,
        buildConfigWrapper: FlagState,
        indoorMapLogger: ResultCallback
    ): FentelinAppseeTracker =
        MapFentelinAppseeTracker(
            appseeAnalyticsTracker,
            buildConfigWrapper,
            indoorMapLogger
        )

    /**
     * Takes the same three inputs as provideAppseeEventTracker, but returns the type imported as
     * ReservationsAppseeTracker, built as MapReservationsAppseeTracker. The analytics tracker
     * arrives as a Provider of a nullable type and is passed on unresolved, so resolving it, and
     * handling a null result, is left to the tracker.
     */
    fun provideAppseeAnalyticsTracker(
        appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker?>,
        buildConfigWrapper: FlagState,
        indoorMapLogger: ResultCallback
    ): ReservationsAppseeTracker =
        MapReservationsAppseeTracker(
            appseeAnalyticsTracker,
            buildConfigWrapper,
            indoorMapLogger
        )

    /**
     * Callers asking for a FramePerformanceTracer receive the fentelin listener, built from the
     * trace dispatcher alone.
     */
    fun provideFramePerformanceTracer(
        performanceTraceRepository: PerformanceTraceDispatcher,
        buildConfigWrapper: FlagState, // TODO: Evaluate if the builder is needed
        indoorMapLogger: ResultCallback // TODO: Evaluate if the logger is needed
    ): FramePerformanceTracer =
        FentelinTraceListener(
            performanceTraceRepository
        )

    /**
     * Mirrors provideFramePerformanceTracer. A request for a CorePerformanceTracer receives the
     * reservations listener, while a request for a FramePerformanceTracer receives the fentelin
     * listener. When both are given one PerformanceTraceDispatcher, the two listeners share it.
     */
    fun provideCorePerformanceTracer(
        performanceTraceRepository: PerformanceTraceDispatcher,
        buildConfigWrapper: FlagState, // TODO: Evaluate if the builder is needed
        indoorMapLogger: ResultCallback // TODO: Evaluate if the logger is needed
    ): CorePerformanceTracer =
        ReservationsTraceListener(
            performanceTraceRepository
        )
}
