package com.zennetec.mobilesky.utils

/**
 * How a write-back action that needed re-authentication ended, as read by
 * [ReAuthHandler.toReAuthResult] from the server's error.
 */
enum class ReAuthResult {
    ACTION_FAILED,
    RE_AUTH_FAILED,
    RE_AUTH_FAILED_USER_MISMATCH
}
