/*
 * Typed cache lookup errors; extending Throwable lets them travel as Result failures.
 */
package app.galteno

sealed class CacheError(
    override val message: String
) : Throwable(message) {

    data class SgvItemNotFoundInCache(
        private val modelId: String
    ) : CacheError("SgvItem with ID: $modelId not found")
}
