/*
 * Sets a Toolbar's menu item click listener that wraps the callback in ThrottledOnMenuItemClick,
 * or removes the listener when no callback is given.
 */
package com.zennetec.nowchat.utilities

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.zennetec.nowchat.utilities.toolbar.ThrottledOnMenuItemClick
import java.util.concurrent.TimeUnit

internal fun Toolbar.setThrottledMenuItemClick(
    throttleMillis: Long = TimeUnit.SECONDS.toMillis(1L),
    onItemClick: ((MenuItem) -> Unit)? = null, // When null, the toolbar's menu item click listener is cleared
) {
    if (onItemClick == null) {
        setOnMenuItemClickListener(null)
    } else {
        // With the default argument, the throttle window is 1000 ms.
        setOnMenuItemClickListener(ThrottledOnMenuItemClick(throttleMillis, onItemClick))
    }
}
