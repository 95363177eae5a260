/*
 * Adapts an Rx-based authentication manager to suspend functions that return Result values.
 * getToken and refreshToken fetch the manager, subscribe to its token stream on the IO scheduler,
 * and stay suspended until a callback consumer resumes them. A missing manager or a synchronous
 * exception resumes them with a failure at once. getDeviceToken needs no suspension and wraps the
 * session's token in an AuthHeader.
 */
package app.repository

import torvivex.domain.AppSession
import app.auth.AuthHeader
import com.zennetec.sdk.auth.AuthenticationManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import io.reactivex.schedulers.Schedulers

class AuthTokenProviderImpl(
    private val authManagerProvider: Fetcher,
    private val deviceRegistrationManager: AppSession,
    private val deviceTokenHeader: String
) : ContentRepository {

    override suspend fun getToken(): Result<String> = suspendCoroutine { continuation ->
        @Suppress("UNCHECKED_CAST")
        val authManagerResult = authManagerProvider.fetch() as Result<AuthenticationManager>

        if (authManagerResult.isSuccess) {
            try {
                val authManager = authManagerResult.getOrThrow()
                authManager.getValidAccessToken()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        TokenSuccessCallback(continuation),
                        TokenErrorCallback(continuation)
                    )
            } catch (e: Throwable) {
                // Covers exceptions thrown while obtaining the manager or subscribing.
                continuation.resume(Result.failure(e))
            }

        } else {
            // isSuccess was false, so exceptionOrNull is non-null here.
            continuation.resume(Result.failure(authManagerResult.exceptionOrNull()!!))
        }
    }

    override suspend fun getDeviceToken(): Result<AuthHeader> {
        // A null device token becomes a MissingDeviceToken failure; deviceTokenHeader supplies the
        // header name.
        return deviceRegistrationManager.getDeviceToken()?.let { deviceToken ->
            Result.success(AuthHeader(deviceTokenHeader, deviceToken))
        } ?: run {
            Result.failure(AuthTokenError.MissingDeviceToken)
        }
    }

    override suspend fun refreshToken(): Result<Unit> = suspendCoroutine { continuation ->
        @Suppress("UNCHECKED_CAST")
        val authManagerResult = authManagerProvider.fetch() as Result<AuthenticationManager>

        if (authManagerResult.isSuccess) {
            try {
                val authManager = authManagerResult.getOrThrow()
                authManager.fetchAccessToken()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        RefreshSuccessCallback(continuation),
                        RefreshErrorCallback(continuation)
                    )
            } catch (e: Throwable) {
                continuation.resume(Result.failure(e))
            }

        } else {
            continuation.resume(Result.failure(authManagerResult.exceptionOrNull()!!))
        }
    }
}
