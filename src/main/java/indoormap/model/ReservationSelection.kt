package indoormap.model

import app.reservable.ReservableItemResponse
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * The reservation map to open: its template, and the reservable items of the floor to show first.
 */
data class ReservationSelection(
    val templateModel: IndoorMapTemplateModel.ReservationTemplateModel,
    val reservableItemResponse: ReservableItemResponse,
)
