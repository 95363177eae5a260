/*
 * Rx success consumer for refresh that ignores the emitted token string and resumes the waiting
 * coroutine with success.
 */
package app.repository

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RefreshSuccessCallback(
    private val continuation: Continuation<Result<Unit>>
) : Consumer<String> {

    override fun accept(t: String) {
        continuation.resume(Result.success(Unit))
    }
}
