package indoormap.template

import app.sgv.SgvViewFactory
import app.galteno.SgvDecorator
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

/**
 * Sealed class that resolves templates by processing and decorating them.
 *
 * @property sgvItemRepository The repository used for decorating template items.
 */
sealed class TemplateResolver(private val sgvItemRepository: SgvDecorator) {

    /**
     * Resolves the given template by processing and decorating its items.
     *
     * @param customMapTemplateModel The template model to resolve.
     * @return A Result indicating success or failure of the resolution process.
     */
    protected fun resolveTemplate(customMapTemplateModel: CustomMapTemplateModel): Result<Unit> {
        // Checks run in this order, so a template missing both a root view and items fails with
        // MissingRootView. Only the first item view's root view is used for every decoration
        // below.
        val rootView = customMapTemplateModel.itemViews.firstOrNull()?.rootView
            ?: return Result.failure(TemplateError.MissingRootView)

        val templateItem = customMapTemplateModel.items.firstOrNull()
            ?: return Result.failure(TemplateError.MissingItem)

        val providerId = customMapTemplateModel.defaultProviderId
            ?: return Result.failure(TemplateError.MissingProviderId)


        // The first item is decorated under the template's default provider before any per-item
        // pass. A failure here is returned as is and stops the per-item pass.
        val decorationResult = sgvItemRepository.decorate(
            providerId = providerId,
            layoutModel = rootView,
            templateItem = templateItem,
            widthHeightSpecs = SgvViewFactory.RootLayoutType.MATCH_BOTH
        )

        if (!decorationResult.isSuccess) {
            return decorationResult
        }

        return try {
            // Items without a coordinateId are skipped. The first failed decoration throws through
            // getOrThrow, leaving later items undecorated, and is returned as a failure.
            customMapTemplateModel.items?.forEach { item ->
                val coordinateId = item?.coordinateId ?: return@forEach

                sgvItemRepository.decorate(
                    providerId = coordinateId,
                    layoutModel = rootView,
                    templateItem = item,
                    widthHeightSpecs = SgvViewFactory.RootLayoutType.MATCH_BOTH
                ).getOrThrow()
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
