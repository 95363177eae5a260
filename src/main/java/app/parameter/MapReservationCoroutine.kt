package app.parameter

import app.indoormap2.IndoorMapWrapperAction
import app.parameter.ParameterViewHolder.IndoorMapReservationViewHolder
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

internal class MapReservationCoroutine(
    private val holder: IndoorMapReservationViewHolder,
    private val input: Input?
) {
    /**
     * ReservationStart is sent before the flow launches. A null mapDataSource skips that signal,
     * but the launch still runs and receives null.
     */
    suspend fun run() {
        holder.mapDataSource?.onAction(IndoorMapWrapperAction.ReservationStart)
        // Runs the reservation flow inside the map container of this holder.
        holder.reservationConductor.launch(
            holder.mapDataSource,
            holder.mapLocator,
            holder.stateHolder,
            holder.viewModel,
            holder.binding,
            holder.binding.mapLayoutContainer,
            input,
            holder.lifecycleOwner
        )
    }
}
