/*
 * Builds the indoor map screens' components: each function takes collaborators that are already
 * built and returns one component, most often an implementation behind an interface type, such as
 * ThemeIndoorMapColors behind Resolver. The object keeps no fields, so nothing is cached, and two
 * components share an instance only when the caller passes that same instance to both functions.
 * Calls must run leaves first. For example, createTravelTimeTextGenerator feeds
 * createTravelTimeProvider, which feeds createBottomSheetUiStateFactory together with
 * createBitmapDecoder and createDirectionUiModelFactory, and that result in turn feeds the
 * fentelin state providers. The reservation, LorraVel, fentelin and settings view models sit at
 * the top of these chains.
 */
package app.di7

import android.content.Context
import android.content.res.Resources
import app.activity.ActivityAttachListener
import app.activity.ActivityOrientationController
import app.bottomsheet.BottomSheetControllerFactory
import app.bottomsheet.BottomSheetManagerProvider
import app.callbacks.ObjectSource
import app.callbacks.ResourceValueProvider
import app.coroutines.DispatcherProvider
import app.custommap2.CustomMapLauncher
import app.custommap2.IndoorMapProviderRouter
import app.custommap3.ButtonPresenterFactory
import app.custommap3.CustomMapParameterPresenterFactory
import app.data.DocumentDataSource
import app.data2.SdkManager
import app.errorlog.ResultCallback
import app.errors.ErrorMessageFactory
import app.errors.ErrorMessageResolver
import app.feed2.ActivityStreamController
import app.feed2.ActivityStreamControllerImpl
import app.fetch.RemoteLoader
import app.fetch.ReservationStateFactoryImpl
import app.floor.input.ReservationDataParser
import app.format.DoubleFormatter
import app.format.ParamFormatter
import app.format.ResourcesTravelTimeTextGenerator
import app.format.TravelTimeFormatter
import app.image.Base64ImageDecoder
import app.image.BitmapLoader
import app.indoormap.accessibility.IndoorMapAccessibilityUpdater
import app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver
import app.indoormap.analytics.IndoorMapEventTracker
import app.indoormap.analytics.FentelinEventTracker
import app.indoormap.bottomsheet.BottomSheetViewBinder
import app.indoormap.bottomsheet.BottomSheetViewBinderImpl
import app.indoormap.cache.ClearMapCacheUseCase
import app.indoormap.cache.GetCacheSizeInBytesUseCase
import app.indoormap.direction.DirectionBuilder
import app.indoormap.direction.DirectionUiModelFactory
import app.indoormap.directions.DirectionItemProvider
import app.indoormap.directions.DirectionSegmentUiModelFactory
import indoormap.fentelin.ReportFactory
import indoormap.fentelin.FentelinMapRepository
import app.indoormap.legend.AvailableLegendProvider
import app.indoormap.legend.ConfigProvider
import app.indoormap.legend.MapDisplayProvider
import app.indoormap.legend.MoreActionsLabelProvider
import app.indoormap.pin.PinBitmapProvider
import app.indoormap.pin.RepositoryGateway
import pe.PointOfInterestBinder
import directions.ChevronIconResolver
import directions.ChevronResolver
import directions.SegmentPositionResolver
import directions.SegmentPositionSource
import app.indoormap.startlocation.StartLocationSelectedStateProvider
import app.indoormap.template.CustomMapFentelinMapper
import app.indoormap.template.LorraVelTemplateModelFactory
import app.indoormap.template.ReservationTemplateMapper
import app.indoormap.template.ReservationTemplateSource
import app.indoormap.template.FentelinTemplateMapper
import app.indoormap.template.FentelinTemplateSource
import app.indoormap.fentelin.RouteOverviewFactory
import app.indoormap.fentelin.FentelinRouteProvider
import indoormap.fentelin.usecase.HandleGetDirectionsButtonClickUseCase
import indoormap.fentelin.usecase.HandleFentelinMoreActionSelectableItemClickedUseCase
import indoormap.fentelin.usecase.InitializeFentelinViewModelUseCase
import app.indoormap2.ErrorRenderer
import app.indoormap2.ErrorViewRendererImpl
import app.indoormap2.IndoorMapLauncher
import app.indoormap2.IndoorMapReservationConductorImpl
import app.indoormap2.IndoorMapReservationWrapperViewModel
import app.map.provider.MapTemplateRepository
import app.map.provider.ProviderTypeResolver
import app.map.sizing.HalfMapSizeCalculator
import app.map.sizing.MapSizeCalculator
import app.map2.DrawableAssetLoader
import app.map2.ImageProvider
import app.map4.EditLocationStateProviderImpl
import app.map4.MapProviderContract
import mapprovider.DefaultMapViewOptionsFactory
import mapprovider.DefaultMapViewUUIDProvider
import mapprovider.MapViewOptionsFactory
import mapprovider.MapViewProvider
import mapprovider.MapViewProviderImpl
import mapprovider.MapViewUUIDProvider
import app.moreactions.LegendMoreActions
import app.moreactions.LegendOnlyMoreActions
import app.moreactions.RoutePreferencesMoreActions
import app.navigation3.FentelinPresenter
import app.navigation3.FentelinStateProviderImpl
import app.navigation4.BottomNavVisibilityHelperImpl
import app.navigation4.FentelinHost
import app.parametermap.MapViewFactory
import app.parametermap.ParameterMapListenerFactory
import app.poi.PointOfInterestUiMapper
import app.poi.PointOfInterestUiModelFactory
import app.report.ReportDataSource
import app.repository.ContentRepository
import app.reservation.carousel.CarouselScrolledReservationUseCase
import app.reservation.carousel.FloorSelectedReservationUseCase
import app.reservation.usecase.HandleReservationMoreActionUseCase
import app.reservation.usecase.InitializeReservationErrorStateUseCase
import app.reservation.usecase.InitializeReservationViewModelUseCase
import app.reservation.usecase.ReservationMapControllerUseCase
import app.reservation2.ReservationPresenter
import app.reservation2.ReservationStateProviderImpl
import app.settings.CacheSizeFormatter
import app.settings.SettingsViewModel
import app.settings.TimestampFormatter
import app.sgv.decoration.ContextLoader
import app.sgv.decoration.SgvDecorationFactory
import app.galteno.SgvDecorator
import app.theme.ThemeColors2
import app.ui.view.ViewLifecycleCallbacks
import app.ui.view.ViewVisibilityAnimator
import app.fentelin.IndoorMapLifecycleDelegate
import app.fentelin.IndoorMapLifecycleRouter
import com.zennetec.mobilesky.repository.DocumentRepository
import indoormap.lorravel.IndoorMapLorraVelViewModel
import indoormap.floorselector.FloorSelectorBinder
import indoormap.reservation.DefaultReservationDataFactory
import indoormap.reservation.IndoorMapReservationControllerFactory
import indoormap.reservation.IndoorMapReservationViewModel
import indoormap.reservation.MapState
import indoormap.reservation.ParamInputMapper
import indoormap.reservation2.CustomMapReservationConverter
import indoormap.reservation2.GetCustomMapTemplateModelUseCase
import indoormap.reservation2.GetFloorsFromReferenceListUseCase
import indoormap.reservation2.FentelinTemplateCreator
import indoormap.template.FentelinTemplateResolver
import indoormap.quadatec.FentelinPropertiesStore
import indoormap.quadatec.FentelinStateProperties
import indoormap.fentelin3.IndoorMapFentelinViewModel
import indoormap.fentelin3.MapEvent
import kotlinx.coroutines.flow.MutableStateFlow
import map.legend.LegendDialogHandler
import map.legend.DrareVelDialogHandler
import map.legend.DrareVelUrlHandler
import map.legend.MapLegendBuilder
import map.legend.MapProviderItemsBuilder
import map.legend.SelectionItemsBuilder
import map.perf.IndoorMapReservationPerformanceTracker
import map.perf.IndoorMapFentelinPerformanceTracker
import lorraVel.LorraVelMoreActionHandler
import lorraVel.InitializeLorraVelUseCase
import lorraVel.StartLocationEmitter
import app.indoormap.style.AndroidIndoorMapStyleFactory
import app.indoormap.style.Resolver
import app.indoormap.style.StateHandler
import app.indoormap.style.ThemeIndoorMapColors
import app.session.SyncSession

/**
 * Holds only factory functions and no state, so each call constructs its result anew from the
 * arguments given; the caller decides which instances are shared.
 */
object IndoorMapUiModule {

    /**
     * The legend and attribution builders taken here are also taken by
     * createFentelinMapLegendModel and createMoreActionSelectableItemClicked. All three
     * more-action handlers build the same legend and attribution items when the caller passes them
     * the same builder instances.
     */
    fun createMapLegendAndAttributionModel(
        getMapLegendUiModels: MapLegendBuilder,
        getDrareVelUiModels:MapProviderItemsBuilder
    ):HandleReservationMoreActionUseCase{
        // Passes the legend builder first and the provider-items builder second, the same order
        // that createMoreActionSelectableItemClicked uses for LorraVelMoreActionHandler.
        return HandleReservationMoreActionUseCase(getMapLegendUiModels,getDrareVelUiModels)
    }
    /**
     * The returned emitter is the save handler that createLorraVelViewModel takes as
     * handleSaveSelectedInLorraVelUseCase.
     */
    fun createIndoorMapAdapter(
        resources: Resources,
        indoorMapLogger: ResultCallback
    ): StartLocationEmitter {
        // Needs only Resources and the logger, so it can be built early. createLorraVelViewModel
        // cannot be called until this emitter exists.
        return StartLocationEmitter(resources, indoorMapLogger)
    }

     /**
      * Wraps the URL handler, so createHandleShowDrareVelUrl must run first. The dialog handler
      * reaches createIndoorMapReservationControllerFactory as handleShowDrareVel.
      */
     fun createHandleShowDrareVel(
         handleShowDrareVelUrl: DrareVelUrlHandler
     ):DrareVelDialogHandler{
        return DrareVelDialogHandler(handleShowDrareVelUrl)
    }

    /**
     * Takes no inputs, and its only consumer in this object is createHandleShowDrareVel.
     */
    fun createHandleShowDrareVelUrl(
    ):DrareVelUrlHandler{
        return DrareVelUrlHandler()
    }

    /**
     * Takes no inputs. The legend dialog handler is consumed by
     * createIndoorMapReservationControllerFactory.
     */
    fun createHandleShowMapLegend(): LegendDialogHandler {
        return LegendDialogHandler()
    }



    /**
     * Besides the legend and attribution builders shared with the other more-action handlers,
     * fentelin also needs the route preference builder from createGetRoutePreferenceUiModels.
     */
    fun createFentelinMapLegendModel(
        getMapLegendUiModels: MapLegendBuilder,
        getDrareVelUiModels: MapProviderItemsBuilder,
        getRoutePreferenceUiModelsUseCase: SelectionItemsBuilder
    ): HandleFentelinMoreActionSelectableItemClickedUseCase {
        // The three builders pass through in parameter order. The resulting handler goes to
        // createFentelinViewModel, which hands it to the view model as the third constructor
        // argument, right after the state provider and the initialiser.
        return HandleFentelinMoreActionSelectableItemClickedUseCase(
            getMapLegendUiModels,
            getDrareVelUiModels,
            getRoutePreferenceUiModelsUseCase
        )
    }

    /**
     * Returns IndoorMapAccessibilityUpdater behind the IndoorMapAccessibilityVoiceOver type that
     * createIndoorMapReservationControllerFactory takes.
     */
    fun createAccessibilityVoiceOver(
        context: Context
    ): IndoorMapAccessibilityVoiceOver {
        return IndoorMapAccessibilityUpdater(context)
    }

    /**
     * Exposes DrawableAssetLoader as an ImageProvider. This is the input that
     * createIndoorMapAssetLoader wraps in PinBitmapProvider, so call this first.
     */
    fun createAssetProvider(
        context: Context
    ): ImageProvider {
        return DrawableAssetLoader(context)
    }


    /**
     * Adapts ThemeColors2 to the Resolver that createMapViewProvider takes as
     * indoorMapColorFactory.
     */
    fun createIndoorMapColorFactory(
        themeColors : ThemeColors2
    ): Resolver {
        return ThemeIndoorMapColors(themeColors)
    }

    /**
     * Builds the ObjectSource from Resources. createIndoorMapConfiguration takes it as its default
     * configuration provider.
     */
    fun createResourceStringProvider(
        resources: Resources
    ): ObjectSource {
        return ResourceValueProvider(resources)
    }

    /**
     * The seven collaborators are reordered on the way into the constructor. The save emitter
     * moves from third parameter to fifth argument, after the more-action items and the
     * more-action handler, and the logger and performance tracker stay last. When editing either
     * list, match types against the constructor order, not the parameter order.
     */
    fun createLorraVelViewModel(
        stateProvider: MapProviderContract,
        initializeLorraVelViewModelUseCase: InitializeLorraVelUseCase,
        handleSaveSelectedInLorraVelUseCase: StartLocationEmitter,
        getLorraVelMoreActionItems: LegendMoreActions,
        handleMoreActionSelectableItemClickedUseCase: LorraVelMoreActionHandler,
        indoorMapLogger: ResultCallback,
        indoorMapFentelinPerformanceTracker: IndoorMapFentelinPerformanceTracker,
        ): IndoorMapLorraVelViewModel {
        return IndoorMapLorraVelViewModel(
            stateProvider,
            initializeLorraVelViewModelUseCase,
            getLorraVelMoreActionItems,
            handleMoreActionSelectableItemClickedUseCase,
            handleSaveSelectedInLorraVelUseCase,
            indoorMapLogger,
            indoorMapFentelinPerformanceTracker
        )
    }


    /**
     * The FentelinTemplateResolver is the only input. The ReportFactory it yields is the second
     * argument of createIndoorMapLauncher.
     */
    fun createFragmentFactory(convertLegacyModelToFentelinModel : FentelinTemplateResolver):ReportFactory{
        return FentelinMapRepository(convertLegacyModelToFentelinModel)
    }

    /**
     * Combines the FentelinHost from createBottomNavVisibilityHelper with the
     * ActivityAttachListener from createIndoorMapRotationExecutor, so both must be built before
     * this call.
     */
    fun createBottomNavVisibilityController(
        bottomNavVisibilityHelper: FentelinHost,
        indoorMapRotationExecutor: ActivityAttachListener
    ): IndoorMapLifecycleDelegate{
        return IndoorMapLifecycleRouter(bottomNavVisibilityHelper,indoorMapRotationExecutor)
    }

    /**
     * ProviderTypeResolver behind MapTemplateRepository is taken by both
     * createIndoorMapReservationWrapper and createIndoorMapLauncher. Because this object does not
     * cache it, the caller must pass the same instance to both if they are to share it.
     */
    fun createPropertyParser(): MapTemplateRepository {
        return ProviderTypeResolver()
    }

    /**
     * The ContextLoader comes from createMapMobileViewGenerator. The same three inputs, in the
     * same order, also build the bottom sheet binder in createBottomSheetViewBinder.
     */
    fun createSelectedPointOfInterestBinder(
        mapMobileViewGenerator: ContextLoader,
        indoorMapLogger: ResultCallback,
        themeColors:ThemeColors2
    ): PointOfInterestBinder {
        return PointOfInterestBinder(
            mapMobileViewGenerator,
            indoorMapLogger,
            themeColors
        )
    }

    fun createIndoorMapReservationWrapper(
        mapViewListenerFactory: ParameterMapListenerFactory,
        customMapViewManagerFactory: MapViewFactory,
        indoorMapReservationPseudoFragmentFactory: IndoorMapReservationControllerFactory,
        reservationDataFactory: ParamInputMapper,
        parameterScreenWritebackManagerFactory: ButtonPresenterFactory,
        indoorMapReservationWrapperErrorHandler: ErrorRenderer,
        dispatcherProvider: DispatcherProvider,
        themeColors: ThemeColors2,
        indoorMapPropertyParser: MapTemplateRepository,
        createInitialMapInitModelsUseCase: CustomMapReservationConverter
    ): IndoorMapLauncher {
        // All ten collaborators pass straight through in parameter order. The ErrorRenderer comes
        // from createReservationErrorHandler, the ParamInputMapper from
        // createReservationDataFactory and the button presenter factory from
        // createParameterScreenWritebackManagerFactory.
        return IndoorMapReservationConductorImpl(
            mapViewListenerFactory,
            customMapViewManagerFactory,
            indoorMapReservationPseudoFragmentFactory,
            reservationDataFactory,
            parameterScreenWritebackManagerFactory,
            indoorMapReservationWrapperErrorHandler,
            dispatcherProvider,
            themeColors,
            indoorMapPropertyParser,
            createInitialMapInitModelsUseCase
        )
    }

    /**
     * Takes no inputs. The binder is the second argument of
     * createIndoorMapReservationControllerFactory.
     */
    fun createFloorSelectorViewHolderBinder(): FloorSelectorBinder {
        return FloorSelectorBinder()
    }




    fun createIndoorMapReservationControllerFactory(
        themeColors:ThemeColors2,
        indoorMapReservationFloorSelectorViewHolderBinder: FloorSelectorBinder,
        indoorMapReservationSelectedPointOfInterestViewHolderBinder: PointOfInterestBinder,
        animationHelper: ViewLifecycleCallbacks,
        reservationDataFactory: ParamInputMapper,
        handleShowMapLegend: LegendDialogHandler,
        createReservationsMapController: ReservationMapControllerUseCase,
        handleShowDrareVel: DrareVelDialogHandler,
        indoorMapAccessibilityVoiceOver: IndoorMapAccessibilityVoiceOver,
        documentRepository : DocumentRepository
    ): IndoorMapReservationControllerFactory {
        // Arguments follow the parameter list except for one swap: the map controller use case
        // goes in before the legend dialog handler. As a result, the constructor receives the
        // legend and attribution dialog handlers next to each other.
        return IndoorMapReservationControllerFactory(
            themeColors,
            indoorMapReservationFloorSelectorViewHolderBinder,
            indoorMapReservationSelectedPointOfInterestViewHolderBinder,
            animationHelper,
            reservationDataFactory,
            createReservationsMapController,
            handleShowMapLegend,
            handleShowDrareVel,
            indoorMapAccessibilityVoiceOver,
            documentRepository
        )
    }


    fun createReservationViewModel(
        indoorMapLogger: ResultCallback,
        getReservationsMoreActionItems: LegendOnlyMoreActions,
        getCustomMapTemplateModel: GetCustomMapTemplateModelUseCase,
        createInitialMapInitModels: CustomMapReservationConverter,
        indoorMapEventTracker: IndoorMapEventTracker,
        indoorMapReservationPerformanceTracker: IndoorMapReservationPerformanceTracker,
        stateProvider: ReservationPresenter,
        initializeReservationViewModel: InitializeReservationViewModelUseCase,
        initializeReservationViewModelInErrorState: InitializeReservationErrorStateUseCase,
        handleReservationMoreActionSelectableItemClickedUseCase: HandleReservationMoreActionUseCase
    ): IndoorMapReservationViewModel {
        // The constructor order differs from the parameters. The state provider and both
        // initialisers come first, then the template and converter use cases, then the more-action
        // handler, and only then the logger, the item list and the two trackers. Keep this mapping
        // in mind when adding or removing an argument.
        return IndoorMapReservationViewModel(
            stateProvider,
            initializeReservationViewModel,
            initializeReservationViewModelInErrorState,
            getCustomMapTemplateModel,
            createInitialMapInitModels,
            handleReservationMoreActionSelectableItemClickedUseCase,
            indoorMapLogger,
            getReservationsMoreActionItems,
            indoorMapEventTracker,
            indoorMapReservationPerformanceTracker
        )
    }



    fun createReservationErrorHandler(
    ): ErrorRenderer {
        // Takes no inputs. createIndoorMapReservationWrapper receives the result as its error
        // handler.
        return ErrorViewRendererImpl()
    }

    fun createFirstCustomMapTemplateViewModel(
        getFirstCustomMapTemplateModel: GetCustomMapTemplateModelUseCase,
        indoorMapLogger: ResultCallback
    ): IndoorMapReservationWrapperViewModel {
        // Takes the same GetCustomMapTemplateModelUseCase type as createReservationViewModel, so
        // both view models can be given the one instance built by
        // createCustomMapTemplateModelProvider.
        return IndoorMapReservationWrapperViewModel(
            getFirstCustomMapTemplateModel,
            indoorMapLogger
        )
    }

    fun createIndoorMapRotationExecutor(
    ): ActivityAttachListener {
        // Returns ActivityOrientationController behind ActivityAttachListener.
        // createBottomNavVisibilityController takes it as its rotation executor.
        return ActivityOrientationController()
    }

    fun createColorProvider(
        context: Context
    ): StateHandler {
        // Builds the Context-backed AndroidIndoorMapStyleFactory and exposes it as a StateHandler.
        return AndroidIndoorMapStyleFactory(context)
    }


    fun createIndoorMapAssetLoader(
        indoorMapAssetProvider: ImageProvider
    ): RepositoryGateway {
        // Wraps the ImageProvider from createAssetProvider, so that function must run first.
        return PinBitmapProvider(indoorMapAssetProvider)
    }


    fun createIndoorMapLauncher(
        indoorMapPropertyParser: MapTemplateRepository,
        indoorMapFragmentFactory: ReportFactory
    ): CustomMapLauncher {
        // Pairs the MapTemplateRepository from createPropertyParser with the ReportFactory from
        // createFragmentFactory, in that order.
        return IndoorMapProviderRouter(indoorMapPropertyParser, indoorMapFragmentFactory)
    }

    /**
     * The fentelin state provider is the one built by createFentelinStateProvider. The
     * initialiser comes from createFentelinMapController.
     */
    fun createFentelinViewModel(
        fentelinStateProvider: FentelinPresenter,
        initializeFentelinViewModelAndGetMapController: InitializeFentelinViewModelUseCase,
        indoorMapLogger: ResultCallback,
        getFentelinMoreActionItems: RoutePreferencesMoreActions,
        indoorMapEventTracker: FentelinEventTracker,
        indoorMapFentelinPerformanceTracker: IndoorMapFentelinPerformanceTracker,
        handleFentelinMoreActionSelectableItemClicked: HandleFentelinMoreActionSelectableItemClickedUseCase,
        handleGetDirectionsButtonClick: HandleGetDirectionsButtonClickUseCase
    ): IndoorMapFentelinViewModel {
        // Both click handlers move ahead of the logger and become the third and fourth constructor
        // arguments. The logger, the more-action items and the two trackers keep their relative
        // order behind them.
        return IndoorMapFentelinViewModel(
            fentelinStateProvider,
            initializeFentelinViewModelAndGetMapController,
            handleFentelinMoreActionSelectableItemClicked,
            handleGetDirectionsButtonClick,
            indoorMapLogger,
            getFentelinMoreActionItems,
            indoorMapEventTracker,
            indoorMapFentelinPerformanceTracker
        )
    }

    fun createAnimationHelper(
    ): ViewLifecycleCallbacks {
        // Takes no inputs. The ViewVisibilityAnimator reaches
        // createIndoorMapReservationControllerFactory as animationHelper.
        return ViewVisibilityAnimator()
    }

    fun createMapControllerInitializer(
        mapControllerProvider: DocumentDataSource
    ): InitializeLorraVelUseCase {
        // Takes the same DocumentDataSource type as createFentelinMapController and
        // createReservationsMapController. The result is the initialiser argument of
        // createLorraVelViewModel.
        return InitializeLorraVelUseCase(mapControllerProvider)
    }

    fun createBitmapDecoder(
    ): BitmapLoader {
        // Base64ImageDecoder behind BitmapLoader feeds both createDirectionUiModelFactory and
        // createBottomSheetUiStateFactory. With one decoder D, both the direction builder and the
        // route overview decode through D.
        return Base64ImageDecoder()
    }

    fun createInitializeReservationViewModel(
    ): InitializeReservationViewModelUseCase {
        // Takes no inputs. It is paired with the error-state initialiser as the second and third
        // arguments of the reservation view model.
        return InitializeReservationViewModelUseCase()
    }

    fun createBottomNavVisibilityHelper(
    ): FentelinHost {
        // Takes no inputs. It is the first argument of createBottomNavVisibilityController.
        return BottomNavVisibilityHelperImpl()
    }

    fun createInitializeReservationViewModelInErrorState(
    ): InitializeReservationErrorStateUseCase {
        // The error-state counterpart of createInitializeReservationViewModel. It is also passed
        // to createReservationViewModel.
        return InitializeReservationErrorStateUseCase()
    }

    fun createBottomSheetUiStateFactory(
        resources: Resources,
        bitmapDecoder: BitmapLoader,
        directionUiModelFactory: DirectionBuilder,
        travelTimeStringProvider: DoubleFormatter
    ): FentelinRouteProvider {
        // The route overview needs four inputs: Resources, the decoder from createBitmapDecoder,
        // the DirectionBuilder from createDirectionUiModelFactory and the DoubleFormatter from
        // createTravelTimeProvider. The travel-time chain therefore has to be built before this
        // call. The result goes to both createDirectionSegmentsUiModel and
        // createFentelinStateProvider.
        return RouteOverviewFactory(
            resources,
            bitmapDecoder,
            directionUiModelFactory,
            travelTimeStringProvider
        )
    }

    /**
     * The same FentelinEventTracker type is also taken by the view model and the
     * start-location-selected state, so one tracker instance can serve all three.
     */
    fun createFentelinMapController(
        mapControllerProvider: DocumentDataSource,
        fentelinEventTracker: FentelinEventTracker
    ): InitializeFentelinViewModelUseCase {
        // Passes both arguments in parameter order. The use case reaches createFentelinViewModel
        // as its initialiser.
        return InitializeFentelinViewModelUseCase(
            mapControllerProvider,
            fentelinEventTracker
        )
    }

    fun createBottomSheetViewBinder(
        mapMobileViewGenerator: ContextLoader,
        indoorMapLogger: ResultCallback,
        themeColors: ThemeColors2

    ): BottomSheetViewBinder {
        // Uses the same inputs in the same order as createSelectedPointOfInterestBinder. The
        // result is the second argument of createBottomSheetController.
        return BottomSheetViewBinderImpl(

            mapMobileViewGenerator,

            indoorMapLogger,
            themeColors
        )
    }

    fun createBottomSheetManagerProvider(
    ): BottomSheetManagerProvider {
        // Takes no inputs. createBottomSheetController takes the result as its first argument.
        return BottomSheetControllerFactory()
    }

    fun createBottomSheetController(
        bottomSheetManagerProvider: BottomSheetManagerProvider,
        bottomSheetViewBinder: BottomSheetViewBinder
    ): ActivityStreamController {
        // Needs both the manager provider and the view binder, so call
        // createBottomSheetManagerProvider and createBottomSheetViewBinder first.
        return ActivityStreamControllerImpl(bottomSheetManagerProvider,bottomSheetViewBinder)
    }

    fun createStringResourceProvider(
        context: Context
    ): ConfigProvider {
        // Returns AvailableLegendProvider behind ConfigProvider. This is the second input of
        // createGetMapLegendUiModels.
        return AvailableLegendProvider(context)
    }

    /**
     * The map controller provider here is the same DocumentDataSource type taken by the edit start
     * location and fentelin initialisers.
     */
    fun createReservationsMapController(
        mapViewProvider: MapViewProvider,
        mapControllerProvider: DocumentDataSource,
    ): ReservationMapControllerUseCase {
        // Passes the MapViewProvider from createMapViewProvider and the data source in parameter
        // order. The result is the map controller use case taken by
        // createIndoorMapReservationControllerFactory.
        return ReservationMapControllerUseCase(

            mapViewProvider,
            mapControllerProvider,
        )
    }

    fun createMapMobileViewGenerator(
        themeColors: ThemeColors2,
        sgvItemRepository: SgvDecorator
    ): ContextLoader {
        // The argument order is swapped here: SgvDecorationFactory takes the SgvDecorator first
        // and the theme colours second. The resulting ContextLoader is taken by both the
        // point-of-interest binder and the bottom sheet binder.
        return SgvDecorationFactory(
            sgvItemRepository,
            themeColors
        )
    }

    /**
     * This is built from the same FentelinRouteProvider and DirectionSegmentUiModelFactory that
     * createFentelinStateProvider takes directly. Pass the same instances to both so the
     * start-location-selected state and the direction state are assembled from identical
     * factories.
     */
    fun createDirectionSegmentsUiModel(
        directionSegmentUiModelFactory: DirectionSegmentUiModelFactory,
        bottomSheetUiStateFactory: FentelinRouteProvider,
        indoorMapEventTracker: FentelinEventTracker
    ): StartLocationSelectedStateProvider {
        // Passes its three inputs in parameter order. The result is the last argument of
        // createFentelinStateProvider.
        return StartLocationSelectedStateProvider(
            directionSegmentUiModelFactory,
            bottomSheetUiStateFactory,
            indoorMapEventTracker
        )
    }

    /**
     * The accessibility repository is the same SyncSession type that the reservation and
     * fentelin state providers take.
     */
    fun createSettingsScreenViewModel(
        indoorMapLogger: ResultCallback,
        settingsScreenStringProvider: TimestampFormatter,
        accessibilityRepository : SyncSession,
        clearMapCache: ClearMapCacheUseCase,
        getCacheSizeInBytesUseCase: GetCacheSizeInBytesUseCase
    ): SettingsViewModel {
        // All five inputs pass through in parameter order. The TimestampFormatter comes from
        // createSettingsScreenStringProvider.
        return SettingsViewModel(
            indoorMapLogger,
            settingsScreenStringProvider,
            accessibilityRepository,
            clearMapCache,
            getCacheSizeInBytesUseCase
        )
    }

    fun createDirectionSegmentLogic(
    ): SegmentPositionSource {
        // Takes no inputs. createDirectionSegmentUiModelFactory takes the result as
        // directionSegmentLogic.
        return SegmentPositionResolver()
    }

    fun createNoOpCache(
    ): MapSizeCalculator {
        return HalfMapSizeCalculator()
    }

    fun createDirectionUiModelFactory(
        context: Context,
        bitmapDecoder: BitmapLoader
    ): DirectionBuilder {
        // The Context and BitmapLoader both pass straight through. The DirectionBuilder becomes
        // the third input of createBottomSheetUiStateFactory.
        return DirectionUiModelFactory(
            context,
            bitmapDecoder
        )
    }
    fun createMapViewOptionsFactory(
    ):MapViewOptionsFactory{
        // Takes no inputs. The options factory is a required input of createMapViewProvider.
        return DefaultMapViewOptionsFactory()
    }
    /**
     * The accessibility repository is the same SyncSession passed to the reservation and
     * fentelin state providers, so all of them read one session when given one instance.
     */
    fun createStateProvider(
        context: Context,
        accessibilityRepository : SyncSession) :MapProviderContract{
        // Returns EditLocationStateProviderImpl behind MapProviderContract.
        // createLorraVelViewModel takes it as its state provider.
        return EditLocationStateProviderImpl(context,accessibilityRepository)
    }

    /**
     * Needs the Resolver from createIndoorMapColorFactory, the options from
     * createMapViewOptionsFactory and the UUID provider from createMapViewUUIDProvider, so build
     * those first. Only the URL is read from the SdkManager; the manager itself is not handed on.
     * Named arguments bind each value to its parameter by name rather than by position.
     */
    fun createMapViewProvider(
        authTokenProvider : ContentRepository,
        serviceNow: SdkManager,
        indoorMapColorFactory :Resolver,
        mapViewOptionsFactory : MapViewOptionsFactory,
        mapViewUUIDProvider : MapViewUUIDProvider
    ): MapViewProvider {
        // The map view is pointed at the current instance's environment URL
        return MapViewProviderImpl(
            baseUrl = serviceNow.environment.url(),
            authTokenProvider = authTokenProvider,
            indoorMapColorFactory = indoorMapColorFactory,
            mapViewOptionsFactory = mapViewOptionsFactory,
            mapViewUUIDProvider = mapViewUUIDProvider
        )
    }
    fun createCurrentLocationProvider(
    ): LorraVelTemplateModelFactory{
        // Takes no inputs and returns FentelinTemplateMapper behind LorraVelTemplateModelFactory.
        return FentelinTemplateMapper()
    }
    fun createMapViewUUIDProvider(
    ): MapViewUUIDProvider{
        // Takes no inputs. The result is the last argument of createMapViewProvider.
        return DefaultMapViewUUIDProvider()
    }
    fun createErrorMessageFactory(
        context: Context
    ): ErrorMessageFactory{
        // ErrorMessageResolver needs a Context. The result is an input of
        // createReservationStateProvider.
        return ErrorMessageResolver(context)
    }
    fun createStringProvider(
        context: Context
    ): MapDisplayProvider{
        // MoreActionsLabelProvider behind MapDisplayProvider is the string source for six
        // consumers: the three more-action item lists and the legend, provider-item and
        // route-preference builders.
        return MoreActionsLabelProvider(context)
    }

    /**
     * The segment logic and chevron resolver come from createDirectionSegmentLogic and
     * createFloorSelectorArrowIconProvider. The resulting factory feeds both the fentelin state
     * provider and the start-location-selected state.
     */
    fun createDirectionSegmentUiModelFactory(
        context: Context,
        directionSegmentLogic: SegmentPositionSource,
        floorSelectorArrowIconProvider: ChevronResolver
    ): DirectionSegmentUiModelFactory {
        // The constructor takes the Context, the segment logic and the chevron resolver in
        // parameter order.
        return DirectionItemProvider(
            context,
            directionSegmentLogic,
            floorSelectorArrowIconProvider
        )
    }

    fun createParameterScreenWritebackManagerFactory(
    ): ButtonPresenterFactory {
        // Takes no inputs. createIndoorMapReservationWrapper takes the result as
        // parameterScreenWritebackManagerFactory.
        return CustomMapParameterPresenterFactory()
    }



    fun createFloorSelectorArrowIconProvider(
    ): ChevronResolver {
        // Takes no inputs. The ChevronResolver is the third argument of
        // createDirectionSegmentUiModelFactory.
        return ChevronIconResolver()
    }

    fun createPointOfInterestUiModelFactory(
        context: Context
    ): PointOfInterestUiModelFactory {
        // Needs a Context. The point-of-interest factory is an input of
        // createReservationStateProvider.
        return PointOfInterestUiMapper(
            context
        )
    }
    fun createCustomMapTemplateModelProvider(
        indoorMapRepository: ReportDataSource
    ): GetCustomMapTemplateModelUseCase {
        // The ReportDataSource is the only input. One instance can serve both
        // createReservationViewModel and createFirstCustomMapTemplateViewModel.
        return GetCustomMapTemplateModelUseCase(
            indoorMapRepository
        )
    }
    fun createReservationDataStateFactory(
        reservationDataParser: ReservationDataParser,
        accessibilityRepository : SyncSession,
    ): RemoteLoader {
        // Combines the parser with the session. The RemoteLoader is the first input of
        // createReservationStateProvider, which also takes the same parser and session types
        // directly.
        return ReservationStateFactoryImpl(
            reservationDataParser,
            accessibilityRepository
        )
    }

    /**
     * Edit start location uses the legend more-action items. Reservation uses
     * createReservationMoreActionItems, and fentelin uses createFentelinMoreActionItems.
     */
    fun createLorraVelMoreActionItems(
        stringProvider: MapDisplayProvider
    ): LegendMoreActions {
        // Built from a MapDisplayProvider such as the one createStringProvider returns. It becomes
        // the item list of createLorraVelViewModel.
        return LegendMoreActions(
            stringProvider
        )
    }

    /**
     * Ten collaborators are reordered on the way in. A MutableStateFlow created here comes first,
     * followed by the state factory, session, parser, point-of-interest factory and error
     * messages. The logger and performance tracker come after those, and the floor, carousel and
     * floor-list handlers come last. Because the flow is created inside this call, each provider
     * owns its own reservation state.
     */
    fun createReservationStateProvider(
        stateFactory : RemoteLoader,
        indoorMapLogger: ResultCallback,
        indoorMapReservationPerformanceTracker: IndoorMapReservationPerformanceTracker,
        accessibilityRepository : SyncSession,
        reservationDataParser: ReservationDataParser,
        pointOfInterestUiModelFactory: PointOfInterestUiModelFactory,
        errorMessageFactory: ErrorMessageFactory,
        handleReservationFloorSelectedUseCase: FloorSelectedReservationUseCase,
        handleReservationCarouselScrolledEventUseCase: CarouselScrolledReservationUseCase,
        getFloorsFromReferenceList: GetFloorsFromReferenceListUseCase
    ): ReservationPresenter {
        // The reservation state starts out idle
        return ReservationStateProviderImpl(
            MutableStateFlow(MapState.ReservationState.Idle),
            stateFactory,
            accessibilityRepository,
            reservationDataParser,
            pointOfInterestUiModelFactory,
            errorMessageFactory,
            indoorMapLogger,
            indoorMapReservationPerformanceTracker,
            handleReservationFloorSelectedUseCase,
            handleReservationCarouselScrolledEventUseCase,
            getFloorsFromReferenceList
        )
    }

    fun createGetDrareVelUiModels(
        stringProvider: MapDisplayProvider
    ): MapProviderItemsBuilder {
        // One of three builders that share a MapDisplayProvider. The result goes to all three
        // more-action handlers.
        return MapProviderItemsBuilder(stringProvider)
    }
    fun createDefaultMapConfigurator(
    ): ReservationTemplateSource {
        // Takes no inputs and returns ReservationTemplateMapper behind ReservationTemplateSource.
        return ReservationTemplateMapper()
    }

    fun createGetMapLegendUiModels(
        stringProvider: MapDisplayProvider,
        mapLegendUiModelProvider: ConfigProvider
    ): MapLegendBuilder {
        // MapLegendBuilder takes the string provider first and the ConfigProvider from
        // createStringResourceProvider second, matching the parameter order.
        return MapLegendBuilder(stringProvider,
            mapLegendUiModelProvider)
    }
    fun createReservationDataFactory(
        reservationDataParser: ReservationDataParser
    ): ParamInputMapper {
        // Wraps the ReservationDataParser. The ParamInputMapper is taken by both
        // createIndoorMapReservationWrapper and createIndoorMapReservationControllerFactory.
        return DefaultReservationDataFactory(
            reservationDataParser
        )
    }

    fun createReservationMoreActionItems(
        stringProvider: MapDisplayProvider
    ): LegendOnlyMoreActions {
        // The item list that createReservationViewModel takes as getReservationsMoreActionItems.
        return LegendOnlyMoreActions(
            stringProvider
        )
    }
    fun createSettingsScreenStringProvider(
        context: Context
    ): TimestampFormatter {
        // CacheSizeFormatter behind TimestampFormatter is the string provider for
        // createSettingsScreenViewModel.
        return CacheSizeFormatter(
            context
        )
    }

    fun createGetRoutePreferenceUiModels(
        stringProvider: MapDisplayProvider
    ): SelectionItemsBuilder {
        // Supplies the third builder taken by createFentelinMapLegendModel.
        return SelectionItemsBuilder(stringProvider)
    }
    fun createTravelTimeProvider(
        travelTimeTextGenerator: ParamFormatter
    ): DoubleFormatter {
        // Wraps the ParamFormatter from createTravelTimeTextGenerator. Resources thus reach the
        // route overview through ResourcesTravelTimeTextGenerator and then TravelTimeFormatter
        // before createBottomSheetUiStateFactory is called.
        return TravelTimeFormatter(
            travelTimeTextGenerator
        )
    }

    fun createFentelinMoreActionItems(
        stringProvider: MapDisplayProvider
    ): RoutePreferencesMoreActions {
        // The item list that createFentelinViewModel takes as getFentelinMoreActionItems.
        return RoutePreferencesMoreActions(
            stringProvider
        )
    }
    fun createTravelTimeTextGenerator(
        resources: Resources
    ): ParamFormatter {
        // Starts the travel-time chain and needs only Resources.
        return ResourcesTravelTimeTextGenerator(
            resources
        )
    }
    /**
     * The converter turns a fentelin model into an edit start location model when the
     * get-directions button is clicked.
     */
    fun createGetDirectionsButtonHandler(
        indoorMapLogger: ResultCallback,
        convertFentelinModelToLorraVelModel: FentelinTemplateCreator
    ): HandleGetDirectionsButtonClickUseCase {
        // Passes the logger first and the converter second, as in the parameter list. The use case
        // becomes the fourth constructor argument of the fentelin view model.
        return HandleGetDirectionsButtonClickUseCase(
            indoorMapLogger,
            convertFentelinModelToLorraVelModel
        )
    }

    fun createPerformanceTrackerFactory(
    ): FentelinStateProperties {
        // Takes no inputs and returns FentelinPropertiesStore behind FentelinStateProperties.
        return FentelinPropertiesStore()
    }
    fun createMoreActionSelectableItemClicked(
        getMapLegendUiModels:MapLegendBuilder,
        getDrareVelUiModels:MapProviderItemsBuilder
    ): LorraVelMoreActionHandler{
        // Built from the same two builders as createMapLegendAndAttributionModel, in the same
        // order. It is passed to createLorraVelViewModel as its more-action handler.
        return LorraVelMoreActionHandler(
            getMapLegendUiModels,
            getDrareVelUiModels
        )
    }

    /**
     * Each call wraps a new MutableStateFlow, so two fentelin state providers never share a
     * direction state. The dispatcher provider goes before the accessibility repository in the
     * constructor, the reverse of the parameter list.
     */
    fun createFentelinStateProvider(
        accessibilityRepository : SyncSession,
        dispatcherProvider: DispatcherProvider,
        directionSegmentUiModelFactory: DirectionSegmentUiModelFactory,
        bottomSheetUiStateFactory: FentelinRouteProvider,
        createStartLocationSelectedStateUseCase: StartLocationSelectedStateProvider
    ): FentelinPresenter {
        // The direction state starts out idle
        return FentelinStateProviderImpl(
            MutableStateFlow(MapEvent.DirectionState.Idle),
            dispatcherProvider,
            accessibilityRepository,
            directionSegmentUiModelFactory,
            bottomSheetUiStateFactory,
            createStartLocationSelectedStateUseCase
        )
    }
    fun createCarouselScrolledUseCase(
    ): CarouselScrolledReservationUseCase {
        // Takes no inputs. createReservationStateProvider takes it as the carousel-scrolled
        // handler.
        return CarouselScrolledReservationUseCase()
    }

    fun createIndoorMapConfiguration(
        indoorMapDefaultConfigurationProvider: ObjectSource
    ): FentelinTemplateSource {
        // Wraps the ObjectSource from createResourceStringProvider in CustomMapFentelinMapper.
        return CustomMapFentelinMapper(
            indoorMapDefaultConfigurationProvider
        )
    }

    fun createReservationFloorSelectedHandler(
    ): FloorSelectedReservationUseCase {
        // Takes no inputs. createReservationStateProvider takes it as the floor-selected handler.
        return FloorSelectedReservationUseCase()
    }



}
