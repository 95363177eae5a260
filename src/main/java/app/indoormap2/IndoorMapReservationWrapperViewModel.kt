/*
 * Holds the reservation map screen's state in a StateFlow and changes it only through onAction.
 * Load fetches the template on the IO dispatcher and publishes Success or Error. The two failure
 * actions log through the ResultCallback and publish Error, and Reset returns to Idle. Every
 * failure path both logs and ends in an Error state with IndoorMapErrorType.IndoorMapError.
 */
package app.indoormap2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import indoormap.reservation2.GetCustomMapTemplateModelUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndoorMapReservationWrapperViewModel(
    val getCustomMapTemplateModel: GetCustomMapTemplateModelUseCase,
    val indoorMapLogger: ResultCallback
) : ViewModel() {

    /**
     * Starts as Idle. StateFlow drops a new value equal to the current one, so emitting Idle while
     * already Idle does not notify collectors.
     */
    private val mutableState: MutableStateFlow<ReservationState> =
        MutableStateFlow(ReservationState.Idle)
    val uiState: StateFlow<ReservationState> = mutableState

    fun onAction(action: ReservationAction) {
        when (action) {
            is ReservationAction.Load -> {
                // Each Load starts its own coroutine in viewModelScope, so it is cancelled when
                // the ViewModel is cleared. Overlapping loads are not cancelled against each
                // other, and whichever finishes last sets the state.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        getCustomMapTemplateModel.execute(action.reservationData)
                            .also { it.getOrNull()?.let {
                                mutableState.emit(ReservationState.Success(
                                    customMapTemplateModel = it,
                                    reservationData = action.reservationData
                                ))
                            } }
                            .also { it.exceptionOrNull()?.let {
                                // On failure the Error state is emitted first and then logged,
                                // both still on the IO dispatcher.
                                mutableState.emit(ReservationState.Error(it, IndoorMapErrorType.IndoorMapError))
                                indoorMapLogger.onResult(MapFailure.FailedToGetTemplateItems(it))
                            } }
                    }
                }
            }

            is ReservationAction.MapViewFailed -> {
                indoorMapLogger.onResult(MapFailure.FailedToGetMapView(action.throwable))
                // Set directly rather than emitted in a coroutine, so the Error state is already
                // in place when onAction returns.
                mutableState.value =
                    ReservationState.Error(action.throwable, IndoorMapErrorType.IndoorMapError)
            }

            is ReservationAction.MapProviderFailed -> {
                indoorMapLogger.onResult(MapFailure.FailedToGetMapProviderType(action.throwable))
                viewModelScope.launch {
                    mutableState.emit(
                        ReservationState.Error(
                            action.throwable,
                            IndoorMapErrorType.IndoorMapError
                        )
                    )
                }
            }

            is ReservationAction.Reset -> {
                viewModelScope.launch {
                    mutableState.emit(ReservationState.Idle)
                }
            }
        }
    }
}
