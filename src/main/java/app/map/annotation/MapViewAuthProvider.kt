package app.map.annotation

import app.auth.AuthHeader

/**
 * Gives the map's REST client the tokens for the instance: the access token for the
 * "Authorization" header, and the device token header when the device has one.
 */
interface MapViewAuthProvider {
    suspend fun authenticate(): Result<AuthToken>

    suspend fun authenticateDevice(): Result<AuthHeader>

    suspend fun refresh(): Result<Unit>
}
