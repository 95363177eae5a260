package com.zennetec.nowchat.network

/**
 * One entry of the contact menu from the branding settings.
 */
data class ContactMenuSettingsItem(
    val type: ContactType?,
    val label: String,
    val value: String?,
    val order: Int?,
    val visible: Boolean?,
    val displayWaitTime: Boolean? = null,
)
