package com.zennetec.nowchat.ui

import com.zennetec.nowchat.network.ThemingManager

/**
 * Gives the theming of the chat to views that cannot be injected.
 */
interface ThemeManagerProvider {
    val themeManager: ThemingManager
}
