/*
 * Drives the indoor map reservation screen from one launch call. It first maps the input into
 * reservation data and sends it to the wrapper view model, then waits on the main dispatcher for
 * the first Success or Error state. On Error it passes the error type to the error renderer. On
 * Success it asks the template repository for a map provider, using DalroRix when the provider is
 * unresolved, and routes to either a custom map view added to the layout or a reservation
 * controller bound to the existing binding. Failures either go back to the wrapper as
 * MapProviderFailed actions or are shown through the error renderer.
 */
package app.indoormap2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.coroutines.DispatcherProvider
import app.custommap3.ButtonPresenterFactory
import app.databinding.CustomMapBinding
import app.databinding.IndoorMapReservationBinding
import app.di.ParameterViewModel
import app.indoormap.template.IndoorMapTemplateError
import app.map.provider.MapProviderFailure
import app.map.provider.MapTemplateRepository
import app.parametermap.CustomMapViewModel
import app.parametermap.MapViewFactory
import app.parametermap.ParameterMapListenerFactory
import app.reservation.ReservationData
import app.theme.ThemeColors2
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import indoormap.reservation.IndoorMapReservationControllerFactory
import indoormap.reservation.IndoorMapReservationViewModel
import indoormap.reservation.ParamInputMapper
import indoormap.reservation2.CustomMapReservationConverter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state: every collaborator is injected, and each launch call inflates its own
 * bindings and creates its own writeback managers and controllers.
 */
class IndoorMapReservationConductorImpl(
    private val mapViewListenerFactory: ParameterMapListenerFactory,
    private val customMapViewManagerFactory: MapViewFactory,
    private val indoorMapReservationPseudoFragmentFactory: IndoorMapReservationControllerFactory,
    private val reservationDataFactory: ParamInputMapper,
    private val parameterScreenWritebackManagerFactory: ButtonPresenterFactory,
    private val indoorMapReservationWrapperErrorHandler: ErrorRenderer,
    private val dispatcherProvider: DispatcherProvider,
    private val themeColors: ThemeColors2,
    private val indoorMapPropertyParser: MapTemplateRepository,
    private val createInitialMapInitModelsUseCase: CustomMapReservationConverter,
) : IndoorMapLauncher {
    /**
     * Requires non-null input and parameterViewModel, because loadReservationData throws
     * IllegalStateException for either before any state is awaited. A null wrapperViewModel lets
     * launch finish without showing anything.
     */
    override suspend fun launch(
        wrapperViewModel: IndoorMapReservationWrapperViewModel?,
        reservationViewModel: IndoorMapReservationViewModel?,
        customMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: IndoorMapReservationBinding,
        layout: FrameLayout,
        input: Input?,
        owner: LifecycleOwner?,
    ) {

        // This runs first because it sends DataLoaded to the wrapper view model, which uiState is
        // expected to answer with Success or Error. If mapping fails, the failure is sent instead, so
        // the wrapper answers with Error.
        loadReservationData(wrapperViewModel = wrapperViewModel, parameterViewModel = parameterViewModel, input = input)
        // Awaiting the state and touching views both happen on the main dispatcher, since Android
        // views may only be inflated, added or changed on the UI thread.
        withContext(dispatcherProvider.mainDispatcher()) {
            // first suspends until a Success or Error arrives and stops collecting after that one
            // state, so Idle is skipped. If the flow completes without a match, first throws
            // NoSuchElementException.
            val result: ReservationState? = wrapperViewModel?.uiState?.first { state ->
                state is ReservationState.Success || state is ReservationState.Error
            }
            // Since first only returns Success or Error, the else branch is reached only when the
            // safe-call chain gives null.
            when (result) {
                is ReservationState.Success -> {
                    resolveMapProvider(
                        result,
                        wrapperViewModel,
                        reservationViewModel,
                        customMapViewModel,
                        parameterViewModel,
                        binding,
                        layout,
                        input,
                        owner,
                    )
                }

                is ReservationState.Error -> {
                    // The renderer clears the layout before adding the error view, so any earlier
                    // content in it is replaced.
                    indoorMapReservationWrapperErrorHandler.showError(result.indoorMapReservationsError, binding, layout)
                }

                else -> {} // nothing to show for the remaining states
            }
        }
    }

    companion object {
        /**
         * This is used when the template yields MapProviderFailure.Unresolved, so an unresolved
         * template still renders the DalroRix view.
         */
        private val DEFAULT_PROVIDER_TYPE: MapProviderType = MapProviderType.DalroRix
    }

    /**
     * Inflates a fresh custom map binding and adds it to the layout without clearing the layout
     * first, so anything already in the layout stays and the map is added after it.
     */
    private fun showDalroRixView(
        binding: IndoorMapReservationBinding,
        layout: FrameLayout,
        customMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        owner: LifecycleOwner?,
        input: Input?,
    ) {
        val customMapBinding = CustomMapBinding.inflate(LayoutInflater.from(layout.context))
        customMapBinding.setViewModel(customMapViewModel)
        customMapBinding.setThemeColors(themeColors)
        customMapBinding.setLifecycleOwner(owner)

        // The view manager is wired only when both view models are present; otherwise the map view
        // is still added, bound only through data binding. input!! cannot fail on the launch path,
        // because loadReservationData already rejected a null input.
        if (parameterViewModel != null && customMapViewModel != null) {
            customMapViewModel.createViewManagerFromDataBinding(
                binding = customMapBinding,
                parameterViewModel = parameterViewModel,
                input = input!!,
                owner = owner,
                mapViewListenerFactory = mapViewListenerFactory,
                customMapViewManagerFactory = customMapViewManagerFactory,
            )
        }
        layout.addView(customMapBinding.root)
        // Hiding the progress view last means it stays visible if anything above throws.
        binding.progressView.visibility = View.GONE
    }

    /**
     * Unlike the DalroRix path, this binds a reservation controller to the existing binding and
     * adds nothing to layout itself; layout is used only when the error view must be shown, and
     * provider only in the template-error fallback.
     */
    private fun showServiceNowView(
        successState: ReservationState.Success,
        reservationViewModel: IndoorMapReservationViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: IndoorMapReservationBinding,
        layout: FrameLayout,
        provider: MapProviderType,
        input: Input?,
        owner: LifecycleOwner?,
    ) {
        // This throw sits outside the Result chain, so a null owner escapes launch as an exception
        // instead of showing the error view.
        if (owner == null) {
            throw IllegalArgumentException("Lifecycle Owner is Null")
        }
        // Any exception from conversion, a null view model or bind becomes a failure of this
        // Result. Every failure except a template error ends in the error view.
        createInitialMapInitModelsUseCase.convertToReservation(
            customMapTemplateModel = successState.customMapTemplateModel,
            reservationData = successState.reservationData,
        )
            .mapCatching { initModel ->
                val viewModels =
                    ReservationViewModels(
                        indoorMapReservationViewModel = reservationViewModel ?: throw IllegalArgumentException("Reservation View Model is null"),
                        parameterViewModel = parameterViewModel ?: throw IllegalArgumentException("Parameter View Model is null")
                    )

                // A new writeback manager is created here; the one made in loadReservationData is
                // not reused.
                val parameterWriteBack = parameterScreenWritebackManagerFactory.create(viewModels.parameterViewModel)
                // The controller is initialized with the converted template model and with the
                // initial floor's reservable items built from the payload. input!! cannot fail on
                // the launch path, for the same reason as in showDalroRixView.
                indoorMapReservationPseudoFragmentFactory.create(
                    binding = binding,
                    indoorMapReservationViewModel = viewModels.indoorMapReservationViewModel,
                    parameterScreenWritebackManager = parameterWriteBack,
                    input = input!!,
                    lifecycleOwner = owner,
                ).initialize(
                    reservationTemplateModel = initModel.templateModel,
                    initialFloorReservableItems = ReservableUiItemResponse.fromPayload(initModel.reservableItemResponse)
                )
            }
            // template errors fall back to the provider error view; other failures show the error view
            .recoverCatching { error ->
                when (error) {
                    is IndoorMapTemplateError -> {
                        // These are the same null checks as the success path. A null view model
                        // here also ends as a failure, so the error view appears instead.
                        val viewModels =
                            ReservationViewModels(
                                indoorMapReservationViewModel = reservationViewModel ?: throw IllegalArgumentException("Reservation View Model is null"),
                                parameterViewModel = parameterViewModel ?: throw IllegalArgumentException("Parameter View Model is null")
                            )

                        // A template error still gets a controller built the same way, but it is
                        // only told the provider type instead of being initialized with a template
                        // model.
                        val parameterWriteBack = parameterScreenWritebackManagerFactory.create(viewModels.parameterViewModel)
                        indoorMapReservationPseudoFragmentFactory.create(
                            binding = binding,
                            indoorMapReservationViewModel = viewModels.indoorMapReservationViewModel,
                            parameterScreenWritebackManager = parameterWriteBack,
                            input = input!!,
                            lifecycleOwner = owner,
                        ).onMapProviderChanged(mapProviderType = provider)
                    }

                    else -> throw error
                }
            }
            .onFailure { indoorMapReservationWrapperErrorHandler.showError(IndoorMapErrorType.IndoorMapError, binding, layout) }
    }

    /**
     * Picks the provider from the template and routes to its view. For example, a template
     * resolving to ServiceNow goes to showServiceNowView, and an Unresolved result goes to
     * DalroRix. Other failures show nothing directly: they go to the wrapper as MapProviderFailed.
     * Because first in launch has already stopped collecting, any later Error state that this
     * produces is not rendered by this launch call.
     */
    private fun resolveMapProvider(
        successState: ReservationState.Success,
        wrapperViewModel: IndoorMapReservationWrapperViewModel?,
        reservationViewModel: IndoorMapReservationViewModel?,
        customMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: IndoorMapReservationBinding,
        layout: FrameLayout,
        input: Input?,
        owner: LifecycleOwner?,
    ) {
        (indoorMapPropertyParser
            .render(successState.customMapTemplateModel) as Result<MapProviderType>)
            .onSuccess { mapProviderType: MapProviderType ->
                routeToProvider(
                    provider = mapProviderType,
                    successState = successState,
                    reservationViewModel = reservationViewModel,
                    customMapViewModel = customMapViewModel,
                    parameterViewModel = parameterViewModel,
                    binding = binding,
                    layout = layout,
                    input = input,
                    owner = owner,
                )
            }
            .onFailure { error ->
                when (error) {
                    // Unresolved is matched by equality as a single value, not by type; any other
                    // failure value falls to the else branch.
                    MapProviderFailure.Unresolved -> {
                        routeToProvider(
                            provider = DEFAULT_PROVIDER_TYPE,
                            successState = successState,
                            reservationViewModel = reservationViewModel,
                            customMapViewModel = customMapViewModel,
                            parameterViewModel = parameterViewModel,
                            binding = binding,
                            layout = layout,
                            input = input,
                            owner = owner,
                        )
                    }

                    else -> {
                        // The original failure is not passed on; the wrapper receives a new
                        // IllegalArgumentException with a fixed message.
                        wrapperViewModel?.onAction(
                            action = ReservationAction.MapProviderFailed(
                                IllegalArgumentException("Error while retrieving MapProviderType")
                            )
                        )
                    }
                }
            }
    }

    /**
     * Runs synchronously before launch starts awaiting uiState, so the action it sends to the
     * wrapper comes before the state is awaited.
     */
    private fun loadReservationData(
        wrapperViewModel: IndoorMapReservationWrapperViewModel?,
        parameterViewModel: ParameterViewModel?,
        input: Input?,
    ) {
        // Both checks throw IllegalStateException, which propagates out of launch with no error
        // view shown.
        checkNotNull(input) { "Input is null - cannot init" }
        checkNotNull(parameterViewModel) { "ParameterViewModel is null - cannot init" }

        val parameterWriteBack = parameterScreenWritebackManagerFactory.create(parameterViewModel)
        // On success the mapped data goes to the wrapper as Load. With a null wrapperViewModel,
        // both success and failure are dropped silently.
        val result: Result<ReservationData> = reservationDataFactory.mapInput(input, parameterWriteBack) as Result<ReservationData>
        result
            .onSuccess { reservationData: ReservationData ->
                wrapperViewModel?.onAction(action = ReservationAction.Load(reservationData))
            }
            .onFailure { error -> wrapperViewModel?.onAction(action = ReservationAction.MapProviderFailed(error)) }
    }

    /**
     * DalroRix and ServiceNow each go to their own view builder. Only the ServiceNow path uses
     * successState and reservationViewModel, and only the DalroRix path uses customMapViewModel.
     */
    private fun routeToProvider(
        provider: MapProviderType,
        successState: ReservationState.Success,
        reservationViewModel: IndoorMapReservationViewModel?,
        customMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: IndoorMapReservationBinding,
        layout: FrameLayout,
        input: Input?,
        owner: LifecycleOwner?,
    ) {
        when (provider) {
            MapProviderType.DalroRix -> showDalroRixView(
                input = input,
                layout = layout,
                owner = owner,
                parameterViewModel = parameterViewModel,
                binding = binding,
                customMapViewModel = customMapViewModel,
            )

            MapProviderType.ServiceNow -> showServiceNowView(
                successState = successState,
                input = input,
                owner = owner,
                parameterViewModel = parameterViewModel,
                binding = binding,
                layout = layout,
                reservationViewModel = reservationViewModel,
                provider = provider,
            )
        }
    }
}
