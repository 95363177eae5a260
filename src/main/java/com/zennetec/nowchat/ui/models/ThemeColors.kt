/*
 * Declares the full set of colors a host can override on the chat screens. Every property has a
 * getter that returns null. An implementation overrides only the colors it wants and inherits null
 * for the rest. Adding a property with a null getter here keeps existing implementations
 * compiling. Extending Serializable lets an implementation be put in a Bundle or Intent extra,
 * provided its own fields are serializable.
 */
package com.zennetec.nowchat.ui.models

import java.io.Serializable

/**
 * Colors of the chat screens, as color strings ("#RRGGBB"). Every color is optional; null leaves
 * the next source (server branding, then the defaults) to decide.
 */
interface ThemeColors : Serializable {
    /**
     * Each property is an open val with a default getter, so an implementing class overrides it
     * with its own val or getter, and properties it leaves out keep returning null.
     */
    val agentBackgroundColor: String? get() = null
    val agentFontColor: String? get() = null
    val agentLinkColor: String? get() = null
    val alertDialogBackgroundColor: String? get() = null
    val alertDialogButtonColor: String? get() = null
    val alertDialogTitleColor: String? get() = null
    val botBackgroundColor: String? get() = null
    val botBackgroundColorForView: String? get() = null
    val botFontColor: String? get() = null
    val botLinkColor: String? get() = null
    val buttonBackgroundColor: String? get() = null
    val buttonFontColor: String? get() = null
    val buttonIconColor: String? get() = null
    val defaultAvatarColor: String? get() = null
    val errorBackgroundColor: String? get() = null
    val errorFontColor: String? get() = null
    val errorLinkColor: String? get() = null
    val inputBoxBackgroundColor: String? get() = null
    val linkTextColor: String? get() = null
    val loadingDotFontColor: String? get() = null
    val menuHeaderBackgroundColor: String? get() = null
    val menuHeaderFontColor: String? get() = null
    val menuOverflowColor: String? get() = null
    val networkStatusBannerColor: String? get() = null
    val progressBarColor: String? get() = null
    val responseSyncErrorColor: String? get() = null
    val secondaryButtonTextColor: String? get() = null
    val separatorColor: String? get() = null
    val snackbarActionColor: String? get() = null
    val snackbarBackgroundColor: String? get() = null
    val snackbarTextColor: String? get() = null
    val standardBackgroundColor: String? get() = null
    val statusBarColor: String? get() = null
    val supportOptionCellColor: String? get() = null
    val supportOptionCellHighlightColor: String? get() = null
    val timestampColor: String? get() = null
    val topicHeaderBackgroundColor: String? get() = null
    val topicHeaderFontColor: String? get() = null
    val userBackgroundColor: String? get() = null
    val userFontColor: String? get() = null
    val userLinkColor: String? get() = null
    val waitingForAgentColor: String? get() = null
}
