/*
 * A suspending load of the accessibility configuration, plus an on/off setter.
 */
package app.session

import app.accessibility.AccessibilityConfiguration

interface SyncSession {
    suspend fun fetchSession(): Result<AccessibilityConfiguration>
    fun setEnabled(enabled: Boolean)
}
