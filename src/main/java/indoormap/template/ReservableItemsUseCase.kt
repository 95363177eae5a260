package indoormap.template

import app.floormap.resolveReservableItemResponse as resolveMapResult
import app.report.ReportDataSource
import app.reservable.ReservableItemResponse
import app.reservation.ReservationData
import app.galteno.SgvDecorator

/**
 * This use case is responsible for fetching reservable items based on the provided reservation data.
 *
 * @property sgvItemRepository The repository for decorating SGV items.
 * @property indoorMapRepository The repository for building custom maps.
 */
class ReservableItemsUseCase(
    sgvItemRepository: SgvDecorator,
    private val indoorMapRepository: ReportDataSource,
) : TemplateResolver(sgvItemRepository) {

    /**
     * Fetches reservable items based on the provided reservation data.
     *
     * @param reservationData The reservation data containing inputs, button ID, parameters, and other relevant information.
     * @return A Result containing the reservable items response if successful, or an error if failed.
     */
    suspend operator fun invoke(reservationData: ReservationData): Result<ReservableItemResponse> {
        val customMapTemplateResult = indoorMapRepository.buildCustomMap(
            location = reservationData.input,
            token = reservationData.buttonId,
            parameterData = reservationData.parameterData,
            currentState = reservationData.contextAsJsonElement,
            inputs = reservationData.allInputs,
        )

        // The model is passed on whatever resolveTemplate returns. Only an exception thrown during
        // resolution turns this chain into a failure.
        return customMapTemplateResult
            .mapCatching {
                resolveTemplate(it)
                it
            }
            .mapCatching { customMapTemplateModel ->
                customMapTemplateModel.resolveMapResult(reservationData).getOrThrow()
            }
    }
}
