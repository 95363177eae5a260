/*
 * Closed set of authentication failures, each a singleton Exception that callers can match
 * exhaustively.
 */
package com.zennetec.mobilesky.indoorMap.domain.authentication

sealed class AuthFailure : Exception() {
    object FailedToGetAccessToken : AuthFailure()
    object FailedToRefreshAccessToken : AuthFailure()
    object FailedToGetAuthenticationManager : AuthFailure()
}
