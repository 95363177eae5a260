package indoormap.template

import app.indoormap.template.ReservationTemplateSource
import app.galteno.SgvDecorator
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

/**
 * This class is responsible for creating a reservation template model from the provided custom map template model.
 *
 * @property sgvItemRepository The repository for decorating SGV items.
 * @property reservationTemplateModelFactory The factory for creating reservation template models.
 */
class ReservationTemplateResolver(
    sgvItemRepository: SgvDecorator,
    private val reservationTemplateModelFactory: ReservationTemplateSource,
) : TemplateResolver(sgvItemRepository) {

    /**
     * Creates a reservation model from the given custom map template model.
     *
     * @param customMapTemplateModel The custom map template model.
     * @return A Result containing the reservation model if successful, or an error if failed.
     */
    fun createReservationModel(customMapTemplateModel: CustomMapTemplateModel): Result<IndoorMapTemplateModel.ReservationTemplateModel> {
        // The factory is consulted whether or not template resolution succeeded.
        return resolveTemplate(customMapTemplateModel).fold(
            onSuccess = { reservationTemplateModelFactory.convert(customMapTemplateModel) },
            onFailure = { reservationTemplateModelFactory.convert(customMapTemplateModel) },
        )
    }
}
