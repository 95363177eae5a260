package com.zennetec.nowchat.network

/**
 * Layout hints sent along with a rich control.
 */
data class UIMetaDatab(
    val layout: String? = null,
    val ariaLabel: String? = null,
    val shouldShowAIDIndicator: Boolean? = null,
)
