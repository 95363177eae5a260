/*
 * Answers the accessibility-mode query by asking the shared helper with the held context and
 * wrapping its answer in Result.success.
 */
package app.indoormap.accessibility

import android.content.Context
import app.util.AccessibilityUtil
import mapaccessibility.AccessibilityModeSource

internal class AccessibilityModeProvider(
    private val context: Context
) : AccessibilityModeSource {

    override fun getAccessibilityMode(): Result<Boolean> =
        Result.success(AccessibilityUtil.Helper.isAccessibilityEnabled(context))
}
