/*
 * Holds the shared collaborators for the indoor map reservation screen and combines them with
 * per-screen objects to build an IndoorMapReservationPseudoFragment. The constructor takes the
 * long-lived dependencies: theme colors, view holder binders, the animation helper, legend and
 * dialog handlers, the reservation data mapper, the map controller use case, the accessibility
 * voice-over and the document repository. The create method supplies the binding, view model,
 * writeback presenter, input and lifecycle owner, which differ for each screen.
 */
package indoormap.reservation

import androidx.lifecycle.LifecycleOwner

import app.custommap3.CustomMapParameterPresenter
import app.databinding.IndoorMapReservationBinding
import app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver
import app.reservation.usecase.ReservationMapControllerUseCase
import app.theme.ThemeColors2
import app.ui.view.ViewLifecycleCallbacks

import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

import indoormap.floorselector.FloorSelectorBinder
import pe.PointOfInterestBinder

import map.legend.LegendDialogHandler
import map.legend.DrareVelDialogHandler

class IndoorMapReservationControllerFactory(
    private val themeColors: ThemeColors2,
    private val indoorMapReservationFloorSelectorViewHolderBinder: FloorSelectorBinder,
    private val indoorMapReservationSelectedPointOfInterestViewHolderBinder: PointOfInterestBinder,
    private val animationHelper: ViewLifecycleCallbacks,
    private val reservationDataFactory: ParamInputMapper,
    private val createReservationsMapController: ReservationMapControllerUseCase,
    private val handleShowMapLegend: LegendDialogHandler,
    private val handleShowDrareVel: DrareVelDialogHandler,
    private val indoorMapAccessibilityVoiceOver: IndoorMapAccessibilityVoiceOver,
    private val documentRepository: DocumentRepository,
) {
    /**
     * Each call returns a new pseudo-fragment that reuses the same injected dependency instances,
     * so only the five arguments vary between the fragments it creates.
     */
    fun create(
        binding: IndoorMapReservationBinding,
        indoorMapReservationViewModel: IndoorMapReservationViewModel,
        parameterScreenWritebackManager: CustomMapParameterPresenter,
        input: Input,
        lifecycleOwner: LifecycleOwner,
    ): IndoorMapReservationPseudoFragment {
        // Named arguments keep this call independent of the pseudo-fragment's constructor
        // parameter order.
        return IndoorMapReservationPseudoFragment(
            binding = binding,
            indoorMapReservationViewModel = indoorMapReservationViewModel,
            parameterScreenWritebackManager = parameterScreenWritebackManager,
            input = input,
            lifecycleOwner = lifecycleOwner,
            indoorMapReservationFloorSelectorViewHolderBinder = indoorMapReservationFloorSelectorViewHolderBinder,
            indoorMapReservationSelectedPointOfInterestViewHolderBinder = indoorMapReservationSelectedPointOfInterestViewHolderBinder,
            animationHelper = animationHelper,
            themeColors = themeColors,
            reservationDataFactory = reservationDataFactory,
            createReservationsMapController = createReservationsMapController,
            handleShowMapLegend = handleShowMapLegend,
            handleShowDrareVel = handleShowDrareVel,
            indoorMapAccessibilityVoiceOver = indoorMapAccessibilityVoiceOver,
            documentRepository = documentRepository,
        )
    }
}
