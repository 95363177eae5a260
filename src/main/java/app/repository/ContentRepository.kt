package app.repository

import app.auth.AuthHeader

/**
 * Each method is a suspend call without arguments that returns a Result.
 */
interface ContentRepository {

    suspend fun refreshToken(): Result<Unit>

    suspend fun getDeviceToken(): Result<AuthHeader>

    suspend fun getToken(): Result<String>
}
