/*
 * Holds the contact menu's display flag and its list of menu items.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ContactMenuSettings(
    val display: Boolean?,
    val contactMenu: List<ContactMenuSettingsItem>,
)
