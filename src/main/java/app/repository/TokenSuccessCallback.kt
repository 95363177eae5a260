/*
 * Rx success consumer that resumes the suspended getToken call with the emitted access token
 * wrapped in success.
 */
package app.repository

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenSuccessCallback(
    private val continuation: Continuation<Result<String>>
) : Consumer<String> {

    override fun accept(t: String) {
        continuation.resume(Result.success(t))
    }
}
