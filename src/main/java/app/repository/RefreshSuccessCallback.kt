package app.repository

import bo.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RefreshSuccessCallback(
    private val continuation: Continuation<Result<Unit>>
) : g_2<String> {

    /**
     * The refreshed token string is ignored, and only completion is reported, as Unit.
     */
    override fun accept(t: String) {
        continuation.resume(Result.success(Unit))
    }
}
