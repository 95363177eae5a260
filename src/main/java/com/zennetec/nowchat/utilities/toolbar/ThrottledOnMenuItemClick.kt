/*
 * Rate-limits toolbar menu clicks. A click is forwarded to the callback and reported as handled
 * only when the set interval has passed since the previous click.
 */
package com.zennetec.nowchat.utilities.toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

internal class ThrottledOnMenuItemClick(
    private val throttleIntervalMillis: Long,
    private val onThrottledClick: (MenuItem) -> Unit
) : Toolbar.OnMenuItemClickListener {

    private var lastTimeClickedTimeStamp = 0L

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val capturedLastTimeTimestamp = lastTimeClickedTimeStamp
        // The timestamp is updated on every click, including dropped ones, so steady rapid
        // clicking stays suppressed.
        lastTimeClickedTimeStamp = System.currentTimeMillis()
        val withinMillis = System.currentTimeMillis() - capturedLastTimeTimestamp < throttleIntervalMillis
        return when {
            withinMillis -> false
            else -> {
                onThrottledClick(item)
                true
            }
        }
    }
}
