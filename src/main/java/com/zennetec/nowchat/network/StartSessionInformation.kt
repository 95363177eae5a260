/*
 * Holds the server's answer to a session start as a Room entity whose primary key defaults to 0,
 * so every instance built with the default key maps to the same row. Nested settings are flattened
 * into its columns through @Embedded, with prefixes keeping repeated classes apart. The messages
 * property is marked @Ignore and lives only in memory, and virtualAgentProfile reads the profile
 * through settings, giving null when settings are null.
 */
package com.zennetec.nowchat.network

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * What the server answers when a chat session starts. One row of it is kept (singleton 0).
 */
@Entity
data class StartSessionInformation(
    val sessionId: String?,
    val consumerId: String?,
    val consumerAccountId: String?,
    val conversationId: String?,
    val channelId: String?,
    val taskId: String?,
    @Embedded val settings: SessionSettings?,
    @Embedded val supportQueue: SupportQueue?,
    val liveAgentOnlyMode: Boolean?,
    @Embedded val brandingSettings: BrandingSettingsContainer?,
    @Embedded val contextualActionControl: ContextualActionControl?,
    @PrimaryKey val singleton: Int = 0,
    val csrfToken: String? = null,
    val lastReadMessageId: String? = null,
    val syncReadStatusFrequency: Long = 0,
) {
    /**
     * The conversations the session starts with; not stored.
     */
    @Ignore
    var messages: Messages? = null
}

/**
 * The profile of the virtual agent, from the session settings.
 */
val StartSessionInformation.virtualAgentProfile: VirtualAgentProfile?
    get() = settings?.virtualAgentProfile

/**
 * The prefixes are needed because VirtualAgentProfile and ContactSettings are also embedded,
 * unprefixed, through BrandingSettingsContainer; without session_settings_ and contact_settings_
 * their columns, such as avatar, would clash.
 */
data class SessionSettings(
    @Embedded(prefix = "session_settings_") val virtualAgentProfile: VirtualAgentProfile?,
    @Embedded(prefix = "contact_settings_") val contactSettings: ContactSettings?,
    val voiceEnabled: Boolean?,
    val textDirection: String?,
    val liveAgentEnabled: Boolean?,
)

/**
 * Its one field becomes the column avatar, or session_settings_avatar when embedded within
 * SessionSettings.
 */
data class VirtualAgentProfile(val avatar: String?)

/**
 * Four fields share the ContactSettingsField type, so each gets its own prefix; e.g. the email
 * label becomes email_label, and under SessionSettings contact_settings_email_label.
 */
data class ContactSettings(
    val status: Boolean?,
    @Embedded(prefix = "email_") val email: ContactSettingsField?,
    @Embedded(prefix = "phone_") val phone: ContactSettingsField?,
    @Embedded(prefix = "link_") val link: ContactSettingsField?,
    @Embedded(prefix = "text_") val text: ContactSettingsField?,
)

/**
 * One contact entry as a label and its value, both nullable.
 */
data class ContactSettingsField(
    val label: String?,
    val value: String?,
)

/**
 * The live agent queue of the session. Wait time and availability change with queue messages.
 */
data class SupportQueue(
    val type: String?,
    var active: Boolean?,
    var averageWaitTime: String?,
    val sysId: String?,
    val queueAmbChannel: String?,
)

data class BrandingSettingsContainer internal constructor(
    @Embedded val virtualAgentProfile: VirtualAgentProfile?,
    @Embedded @get:JvmName("getContactMenuSettings") internal val contactMenuSettings: ContactMenuSettings?,
    @Embedded val contactSettings: ContactSettings?,
    @Embedded val brandingProperties: BrandingProperties?,
)

/**
 * Branding values as the server names them.
 */
data class BrandingProperties(
    val agent_bubble_bg_color: String? = null,
    val agent_bubble_font_color: String? = null,
    val bg_color: String? = null,
    val bot_bubble_bg_color: String? = null,
    val bot_bubble_font_color: String? = null,
    val bubble_bg_color: String? = null,
    val bubble_font_color: String? = null,
    val button_bg_color: String? = null,
    val category_bg_color: String? = null,
    val category_font_color: String? = null,
    val disabled_link_color: String? = null,
    val header_bg_color: String? = null,
    val header_font_color: String? = null,
    val header_label: String? = null,
    val input_bg_color: String? = null,
    val link_color: String? = null,
    val load_animation_color: String? = null,
    val menu_icon_color: String? = null,
    val menu_title: String? = null,
    val msg_delay: String? = null,
    val notification_bg_color: String? = null,
    val notification_txt_color: String? = null,
    val requestor_client_version: String? = null,
    val seperator_color: String? = null,
    val system_message_color: String? = null,
    val timestamp_color: String? = null,
    val type_presence_delay: String? = null,
    val va_logo: String? = null,
    val va_profile: String? = null,
)
