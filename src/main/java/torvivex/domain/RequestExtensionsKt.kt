/*
 * Returns a copy of the request with glide_tdn_tkn set, replacing any value already on that
 * header.
 */
package torvivex.domain

import okhttp3.Request

fun Request.withNetworkToken(networkToken: String): Request {
    return newBuilder()
        .header("glide_tdn_tkn", networkToken)
        .build()
}
