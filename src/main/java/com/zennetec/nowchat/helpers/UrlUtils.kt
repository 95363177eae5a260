package com.zennetec.nowchat.helpers

import javax.inject.Provider

/**
 * Resolves links of the chat against the instance URL.
 */
class UrlUtils(private val baseUrlProvider: Provider<String>) {
    /**
     * A relative link ("images/a.png" or "/images/a.png") gets the instance URL in front; an
     * absolute one is returned as it is.
     */
    fun absolutePathifyUrlString(url: String): String =
        if (url.contains("://") || url.startsWith("data:")) {
            url
        } else {
            baseUrlProvider.get().trimEnd('/') + "/" + url.trimStart('/')
        }
}
