package app.util

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * The system's accessibility preference, as opposed to AccessibilityUtil's check for a running
 * spoken-feedback service.
 */
object AccessibilityPreferences {

    /**
     * True while accessibility is switched on in the system settings.
     */
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return am?.isEnabled ?: false
    }
}
