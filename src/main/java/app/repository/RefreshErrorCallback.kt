/*
 * Rx error consumer for refresh that resumes the waiting coroutine with FailedToRefreshAccessToken
 * and discards the original throwable.
 */
package app.repository

import io.reactivex.functions.Consumer
import com.zennetec.mobilesky.indoorMap.domain.authentication.AuthFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RefreshErrorCallback(
    private val continuation: Continuation<Result<Unit>>
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        continuation.resume(Result.failure(AuthFailure.FailedToRefreshAccessToken))
    }
}
