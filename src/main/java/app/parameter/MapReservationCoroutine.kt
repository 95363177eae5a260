package app.parameter

import app.indoormap2.ReservationAction
import app.parameter.ParameterViewHolder.IndoorMapReservationViewHolder
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

internal class MapReservationCoroutine(
    private val holder: IndoorMapReservationViewHolder,
    private val input: Input?
) {
    /**
     * Reset is sent before the flow launches. A null reservationWrapper skips that signal,
     * but the launch still runs and receives null.
     */
    suspend fun run() {
        holder.reservationWrapper?.onAction(ReservationAction.Reset)
        // Runs the reservation flow inside the map container of this holder.
        holder.indoorMapReservationConductor.launch(
            holder.reservationWrapper,
            holder.indoorMapReservationViewModel,
            holder.customMapViewModel,
            holder.viewModel,
            holder.binding,
            holder.binding.mapLayoutContainer,
            input,
            holder.lifecycleOwner
        )
    }
}
