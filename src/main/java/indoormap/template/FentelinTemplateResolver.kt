package indoormap.template

import app.indoormap.template.FentelinTemplateSource
import app.galteno.SgvDecorator
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

/**
 * This class is responsible for creating a fentelin template model from the provided custom map template model.
 *
 * @property sgvItemRepository The repository for decorating SGV items.
 * @property fentelinTemplateModelFactory The factory for creating fentelin template models.
 */
class FentelinTemplateResolver(
    sgvItemRepository: SgvDecorator,
    private val fentelinTemplateModelFactory: FentelinTemplateSource,
) : TemplateResolver(sgvItemRepository) {

    /**
     * Creates a fentelin model from the given custom map template model.
     *
     * @param customMapTemplateModel The custom map template model.
     * @return A Result containing the fentelin template model if successful, or an error if failed.
     */
    fun createFentelinModel(customMapTemplateModel: CustomMapTemplateModel): Result<IndoorMapTemplateModel.FentelinTemplateModel> {
        val resolveTemplateResult = resolveTemplate(customMapTemplateModel)

        // The factory runs only after resolution succeeds. Its own failure, or anything it throws,
        // comes back as a failure Result rather than propagating.
        return if (resolveTemplateResult.isSuccess) {
            runCatching {
                fentelinTemplateModelFactory.convert(customMapTemplateModel).getOrThrow()
            }
        } else {
            // A failed Result always carries its exception, so the non-null assertion holds. The
            // resolution error is passed on unchanged.
            Result.failure(resolveTemplateResult.exceptionOrNull()!!)
        }
    }
}
