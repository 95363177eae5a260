/*
 * Keeps the user's zoom-buttons choice in a named preferences file and joins it with the current
 * accessibility mode into one configuration. setEnabled writes the flag with apply, which saves
 * asynchronously. fetchSession reads the flag back and defaults it to false when it was never
 * written.
 */
package app.indoormap.accessibility

import app.session.SyncSession
import app.storage.PreferencesProvider
import app.accessibility.AccessibilityConfiguration
import mapaccessibility.AccessibilityModeSource

public class ZoomButtonsRepository(
    private val preferenceProvider: PreferencesProvider,
    public val accessibilityModeProvider: AccessibilityModeSource
) : SyncSession {
    /**
     * The provider is asked again on every access rather than the result being cached.
     */
    private val preferences
        get() = preferenceProvider.getPreferences(PREFS_NAME)

    public override fun setEnabled(isEnabled: Boolean) {
        preferences.edit().putBoolean(KEY_ZOOM_BUTTONS_ENABLED, isEnabled).apply()
    }

    /**
     * A failure from the accessibility source passes through unchanged, while exceptions thrown
     * when reading preferences become a failure.
     */
    public override suspend fun fetchSession(): Result<AccessibilityConfiguration> =
        accessibilityModeProvider.getAccessibilityMode().mapCatching { isAccessibilityEnabled ->
            AccessibilityConfiguration(
                isZoomEnabled = preferences.getBoolean(KEY_ZOOM_BUTTONS_ENABLED, false),
                isAccessibilityEnabled = isAccessibilityEnabled,
            )
        }

    private companion object {
        const val PREFS_NAME = "maps_accessibility_prefs"
        const val KEY_ZOOM_BUTTONS_ENABLED = "zoom_buttons_enabled"
    }
}
