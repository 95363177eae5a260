package com.zennetec.sdk.push

/**
 * Push registration was attempted with no signed-in user, so there is no auth token to send.
 */
class NoAuthTokenException(message: String? = null) : Exception(message)
