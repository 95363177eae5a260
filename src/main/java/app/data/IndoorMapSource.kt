/*
 * Builds map controllers around a map source, one controller type for each fetch method. Each
 * fetch takes a MapEvent; for a MapControllerEvent it wraps the event's map source and the logger
 * in a new IndoorMapControllerDelegate. It then passes that delegate, with the injected
 * collaborators that type needs, to the controller's constructor and returns the result as a
 * successful Result. No mutable state is kept, so every call builds a new delegate and controller,
 * and calls do not depend on each other's order.
 */
package app.data

import app.callbacks.ObjectSource
import app.errorlog.ResultCallback
import app.floor.input.ReservationDataParser
import app.indoormap.LorraVelControllerImpl
import app.indoormap.ReservationIndoorMapController
import app.indoormap.IndoorMapControllerDelegate
import app.indoormap.pin.RepositoryGateway
import app.indoormap.style.Resolver
import app.indoormap.style.StateHandler
import app.map2.ImageProvider
import app.map3.MapSource
import indoormap.map.IndoorMapTemplateRepository
import indoormap.map.TagRepository
import indoormap.map.FentelinRepository
import indoormap.template.ReservableItemsUseCase
import indoormap.quadatec.ServiceNowFentelinControllerImpl
import indoormap.quadatec.FentelinStateProperties

/**
 * Every property is a read-only constructor collaborator, so concurrent calls to the suspend fetch
 * methods share only these references.
 */
class IndoorMapSource(
    private val getReservableItems: ReservableItemsUseCase,
    private val indoorMapColorFactory: Resolver,
    private val indoorMapStyleFactory: StateHandler,
    private val indoorMapThemedAssetProvider: RepositoryGateway,
    private val indoorMapAssetProvider: ImageProvider,
    private val indoorMapLogger: ResultCallback,
    private val indoorMapDefaultConfigurationProvider: ObjectSource,
    private val reservationDataParser: ReservationDataParser,
    private val fentelinStateProperties: FentelinStateProperties,
) : DocumentDataSource {
    /**
     * All three build paths start here, so two fetches with the same map source get two separate
     * delegates around that one source.
     */
    private fun createMapData(
        mapController: MapSource,
    ): IndoorMapControllerDelegate {
        return IndoorMapControllerDelegate(mapController, indoorMapLogger)
    }

    /**
     * The themed path builds the delegate first because the themed controller takes the delegate,
     * not the raw map source.
     */
    private fun createThemedMapSource(
        mapController: MapSource,
        themedAssetProvider: RepositoryGateway,
    ): LorraVelControllerImpl {
        val mapDataSource = createMapData(mapController)
        return createThemedSource(mapDataSource, themedAssetProvider)
    }

    /**
     * Differs from the themed path only in taking an ImageProvider and producing the reservation
     * controller.
     */
    private fun createAssetSource(
        mapController: MapSource,
        assetProvider: ImageProvider,
    ): ReservationIndoorMapController {
        val mapDataSource = createMapData(mapController)
        return createSource(mapDataSource, assetProvider)
    }

    /**
     * Fentelin variant also needs the color resolver and the given fentelin state properties.
     */
    private fun createFentelinSource(
        mapController: MapSource,
        themedAssetProvider: RepositoryGateway,
        fentelinStateProperties: FentelinStateProperties,
    ): ServiceNowFentelinControllerImpl {
        val mapDataSource = createMapData(mapController)
        return createFentelin(mapDataSource, themedAssetProvider, fentelinStateProperties)
    }

    /**
     * Only the delegate, the themed asset gateway and the default configuration provider reach
     * this controller; it gets no reservation use case or parser.
     */
    private fun createThemedSource(
        controller: IndoorMapControllerDelegate,
        themedAssetProvider: RepositoryGateway,
    ): LorraVelControllerImpl =
        LorraVelControllerImpl(controller, themedAssetProvider, indoorMapDefaultConfigurationProvider)

    /**
     * Only builder that receives the reservable-items use case, the style handler and the
     * reservation data parser.
     */
    private fun createSource(
        controller: IndoorMapControllerDelegate,
        assetProvider: ImageProvider,
    ): ReservationIndoorMapController =
        ReservationIndoorMapController(controller, getReservableItems, indoorMapStyleFactory, assetProvider, reservationDataParser)

    /**
     * The parameter shadows the constructor property of the same name, so the value the caller
     * passes in is the one the controller receives.
     */
    private fun createFentelin(
        controller: IndoorMapControllerDelegate,
        themedAssetProvider: RepositoryGateway,
        fentelinStateProperties: FentelinStateProperties,
    ): ServiceNowFentelinControllerImpl =
        ServiceNowFentelinControllerImpl(controller, themedAssetProvider, indoorMapColorFactory, indoorMapDefaultConfigurationProvider, fentelinStateProperties)

    /**
     * The when is an expression over the sealed MapEvent, so adding a MapEvent subclass stops this
     * compiling until a branch is added. An exception thrown while building the controller
     * propagates out of the call rather than becoming Result.failure.
     */
    override suspend fun fetchCards(event: MapEvent): Result<TagRepository> = when (event) {
        is MapEvent.MapControllerEvent -> Result.success(createAssetSource(event.mapController, indoorMapAssetProvider))
        is MapEvent.EmptyMapEvent -> TODO()
    }

    /**
     * Same flow as fetchCards, but it uses the themed asset gateway and returns the themed
     * controller typed as IndoorMapTemplateRepository.
     */
    override suspend fun fetchSummary(event: MapEvent): Result<IndoorMapTemplateRepository> = when (event) {
        is MapEvent.MapControllerEvent -> Result.success(createThemedMapSource(event.mapController, indoorMapThemedAssetProvider))
        is MapEvent.EmptyMapEvent -> TODO()
    }

    /**
     * Passes the constructor's fentelin state properties through unchanged.
     */
    override suspend fun fetchLists(event: MapEvent): Result<FentelinRepository> = when (event) {
        is MapEvent.MapControllerEvent -> Result.success(createFentelinSource(event.mapController, indoorMapThemedAssetProvider, fentelinStateProperties))
        is MapEvent.EmptyMapEvent -> TODO()
    }
}
