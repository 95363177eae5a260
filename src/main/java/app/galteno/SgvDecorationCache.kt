/*
 * Keeps in memory, per model ID, the last model, decoration item and root layout type passed to
 * decorate, so fetchDecoration can hand them back later.
 */
package app.galteno

import app.sgv.SgvViewFactory.RootLayoutType
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.views.SGVModel

class SgvDecorationCache : SgvDecorator {

    private val entries = mutableMapOf<String, Triple<SGVModel, SGVDecorationItem, RootLayoutType>>()

    override fun decorate(
        modelId: String,
        sgvModel: SGVModel,
        sgvDecorationItem: SGVDecorationItem,
        sgvLayoutParamType: RootLayoutType
    ): Result<Unit> {
        // A repeated ID overwrites the earlier triple, so decorate always succeeds.
        entries[modelId] = Triple(
            sgvModel,
            sgvDecorationItem,
            sgvLayoutParamType
        )
        return Result.success(Unit)
    }

    override fun fetchDecoration(modelId: String): Result<Triple<SGVModel, SGVDecorationItem, RootLayoutType>> {
        // An unknown ID yields a failure carrying that ID rather than null.
        val model = entries[modelId] ?: return Result.failure(CacheError.SgvItemNotFoundInCache(modelId))
        return Result.success(model)
    }
}
