package app.indoormap.template

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

/**
 * Turns a custom map template into the template of the fentelin (directions) map.
 */
interface FentelinTemplateSource {
    fun convert(
        customMapTemplateModel: CustomMapTemplateModel
    ): Result<IndoorMapTemplateModel.FentelinTemplateModel>
}
