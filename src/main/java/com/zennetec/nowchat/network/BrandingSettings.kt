/*
 * Holds the chat branding as one Room entity. Server colors and labels sit in an embedded
 * BrandingProperties, and the getters map its raw field names onto the ThemeColors and
 * SupportStrings names the UI reads. Every getter uses a null-safe call, so a null
 * brandingProperties yields null for every color and label. The primary key singleton defaults to
 * 0, so every instance built without it carries the same key. default() fills the same structure
 * from the app's color and string resources, turning each color into a #RRGGBB string through
 * colorString.
 */
package com.zennetec.nowchat.network

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.models.SupportStrings
import com.zennetec.nowchat.ui.models.ThemeColors

/**
 * The branding of the chat configured on the server, and the texts of the support options. Its
 * colors are read through [ThemeColors]; [default] gives the values used where the server sets
 * none.
 */
@Entity
data class BrandingSettings(
    @Embedded val brandingProperties: BrandingProperties? = null,
    override val contactSupportPrimaryText: String? = null,
    override val supportEmail: String? = null,
    override val supportEmailLabel: String? = null,
    override val supportPhone: String? = null,
    override val supportPhoneLabel: String? = null,
    @PrimaryKey val singleton: Int = 0,
) : ThemeColors, SupportStrings {

    /**
     * The menu header, subheader and logo are not part of ThemeColors and come straight from the
     * embedded properties. Each is null when brandingProperties is null.
     */
    val menuHeaderLabel: String? get() = brandingProperties?.header_label
    val menuSubHeaderLabel: String? get() = brandingProperties?.menu_title
    val menuLogoUrl: String? get() = brandingProperties?.va_logo

    /**
     * Agent and bot bubbles read separate fields, though default() fills both from the same agent
     * bubble resources.
     */
    override val agentBackgroundColor: String? get() = brandingProperties?.agent_bubble_bg_color
    override val agentFontColor: String? get() = brandingProperties?.agent_bubble_font_color
    /**
     * link_color feeds agentLinkColor, botLinkColor, userLinkColor and linkTextColor, so one
     * server value sets every link color.
     */
    override val agentLinkColor: String? get() = brandingProperties?.link_color
    override val botBackgroundColor: String? get() = brandingProperties?.bot_bubble_bg_color
    override val botBackgroundColorForView: String? get() = brandingProperties?.bot_bubble_bg_color
    override val botFontColor: String? get() = brandingProperties?.bot_bubble_font_color
    override val botLinkColor: String? get() = brandingProperties?.link_color
    override val userBackgroundColor: String? get() = brandingProperties?.bubble_bg_color
    override val userFontColor: String? get() = brandingProperties?.bubble_font_color
    override val userLinkColor: String? get() = brandingProperties?.link_color
    override val buttonBackgroundColor: String? get() = brandingProperties?.button_bg_color
    /**
     * Button text shares header_font_color with menuHeaderFontColor, so changing the header font
     * color also recolors button text.
     */
    override val buttonFontColor: String? get() = brandingProperties?.header_font_color
    /**
     * menu_icon_color drives both the button icon and menuOverflowColor.
     */
    override val buttonIconColor: String? get() = brandingProperties?.menu_icon_color
    override val standardBackgroundColor: String? get() = brandingProperties?.bg_color
    override val inputBoxBackgroundColor: String? get() = brandingProperties?.input_bg_color
    override val topicHeaderBackgroundColor: String? get() = brandingProperties?.category_bg_color
    override val topicHeaderFontColor: String? get() = brandingProperties?.category_font_color
    override val separatorColor: String? get() = brandingProperties?.seperator_color
    override val menuHeaderBackgroundColor: String? get() = brandingProperties?.header_bg_color
    override val menuHeaderFontColor: String? get() = brandingProperties?.header_font_color
    override val menuOverflowColor: String? get() = brandingProperties?.menu_icon_color
    override val linkTextColor: String? get() = brandingProperties?.link_color
    override val loadingDotFontColor: String? get() = brandingProperties?.load_animation_color
    /**
     * default() sets no notification_bg_color, so in the built-in branding this color is whatever
     * BrandingProperties holds when that argument is omitted.
     */
    override val networkStatusBannerColor: String? get() = brandingProperties?.notification_bg_color
    override val timestampColor: String? get() = brandingProperties?.timestamp_color
    /**
     * The waiting-for-agent text uses system_message_color, which default() takes from the
     * timestamp resource. By default it therefore matches timestampColor.
     */
    override val waitingForAgentColor: String? get() = brandingProperties?.system_message_color

    /**
     * Only the defaults live here. A Context is needed because ContextCompat.getColor and
     * getString resolve against its resources and theme. supportEmail and supportPhone stay null
     * in default(), so only their labels have built-in text.
     */
    companion object {
        /**
         * Masks the ARGB int to its low 24 bits and prints six uppercase hex digits, dropping
         * alpha. For example, 0x80FF5722 becomes 0xFF5722, then "#FF5722". Leading zeros are
         * padded, so 0xFF0000FF gives "#0000FF".
         */
        private fun Context.colorString(colorRes: Int): String =
            String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(this, colorRes))

        /**
         * The built-in branding, from the app's resources.
         */
        fun default(context: Context): BrandingSettings = BrandingSettings(
            brandingProperties = BrandingProperties(
                agent_bubble_bg_color = context.colorString(R.color.nowchat_agent_bubble_background),
                agent_bubble_font_color = context.colorString(R.color.nowchat_agent_bubble_text),
                bg_color = context.colorString(R.color.nowchat_background),
                bot_bubble_bg_color = context.colorString(R.color.nowchat_agent_bubble_background),
                bot_bubble_font_color = context.colorString(R.color.nowchat_agent_bubble_text),
                bubble_bg_color = context.colorString(R.color.nowchat_user_bubble_background),
                bubble_font_color = context.colorString(R.color.nowchat_user_bubble_text),
                button_bg_color = context.colorString(R.color.nowchat_button_background),
                category_bg_color = context.colorString(R.color.nowchat_background),
                category_font_color = context.colorString(R.color.nowchat_agent_bubble_text),
                header_bg_color = context.colorString(R.color.nowchat_header_background),
                header_font_color = context.colorString(R.color.nowchat_header_text),
                header_label = context.getString(R.string.virtual_agent),
                input_bg_color = context.colorString(R.color.nowchat_background),
                link_color = context.colorString(R.color.nowchat_link),
                load_animation_color = context.colorString(R.color.nowchat_agent_bubble_text),
                menu_icon_color = context.colorString(R.color.nowchat_header_text),
                seperator_color = context.colorString(R.color.nowchat_separator),
                system_message_color = context.colorString(R.color.nowchat_timestamp),
                timestamp_color = context.colorString(R.color.nowchat_timestamp),
            ),
            contactSupportPrimaryText = context.getString(R.string.nowchat_live_agent_contact_support),
            supportEmailLabel = context.getString(R.string.nowchat_support_email_label),
            supportPhoneLabel = context.getString(R.string.nowchat_support_phone_label),
        )
    }
}
