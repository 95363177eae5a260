package com.zennetec.mobilesky.utils

import android.content.Context
import app.util.AccessibilityUtil

class AppInstallChecker(context: Context) {

    /**
     * Only the application context is kept, so the checker never holds on to an Activity.
     */
    private val appContext = context.applicationContext

    /**
     * Returns true if accessibility service is enabled,
     * false otherwise.
     */
    fun isAppInstalled(): Boolean {
        return AccessibilityUtil.isAccessibilityEnabled(appContext)
    }
}
