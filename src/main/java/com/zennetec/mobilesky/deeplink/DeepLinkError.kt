package com.zennetec.mobilesky.deeplink

/**
 * Represents various errors found while handling a deep link.
 */
sealed class DeepLinkError {
    /**
     * The instance doesn't have Universal Links enabled.
     *
     * @property url The URL that caused this error.
     */
    data class UniversalLinksFeatureDisabledError(val url: String) : DeepLinkError()

    /**
     * The deep link has a URL that points to a different instance.
     *
     * @property innerLinkUrl The url we couldn't open.
     */
    data class InstanceMismatchError(
        val innerLinkUrl: String,
        val deepLinkUrl: String,
        val instanceUrl: String?,
        val instanceName: String?
    ) : DeepLinkError()

    /**
     * The deep link has an external URL.
     *
     * @property url The url we couldn't open.
     */
    data class ExternalLinkError(val url: String) : DeepLinkError()
}
