package app.repository

import bo.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenSuccessCallback(
    private val continuation: Continuation<Result<String>>
) : g_2<String> {

    /**
     * Resumes the getToken coroutine with the access token string as its success value.
     */
    override fun accept(t: String) {
        continuation.resume(Result.success(t))
    }
}
