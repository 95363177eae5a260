package app.repository

import bo.g_2
import com.zennetec.mobilesky.indoorMap.domain.authentication.AuthFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenErrorCallback(
    private val continuation: Continuation<Result<String>>
) : g_2<Throwable> {

    /**
     * The received throwable is discarded, so callers only see FailedToGetAccessToken and not the
     * cause.
     */
    override fun accept(t: Throwable) {
        continuation.resume(Result.failure(AuthFailure.FailedToGetAccessToken))
    }
}
