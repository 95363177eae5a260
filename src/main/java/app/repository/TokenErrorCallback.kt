/*
 * Rx error consumer for token requests that resumes the suspended getToken call with
 * FailedToGetAccessToken and drops the original throwable.
 */
package app.repository

import io.reactivex.functions.Consumer
import com.zennetec.mobilesky.indoorMap.domain.authentication.AuthFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenErrorCallback(
    private val continuation: Continuation<Result<String>>
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        continuation.resume(Result.failure(AuthFailure.FailedToGetAccessToken))
    }
}
