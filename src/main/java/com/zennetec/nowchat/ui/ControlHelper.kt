package com.zennetec.nowchat.ui

import android.content.Intent

/**
 * Starts activities for inline controls and hands the result back to them.
 */
interface ControlHelper {
    fun startActivityForController(intent: Intent, requestCode: Int, func: (Int, Int, Intent?) -> Unit)
}
