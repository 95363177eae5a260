/*
 * Implements NowChatLogging by sending each level straight to android.util.Log under the shared
 * NowChat tag, with verbose through warn going to v, d, i and w, error going to e and fatal going
 * to wtf.
 */
package com.zennetec.nowchat

import android.util.Log

internal class DefaultLogging : NowChatLogging {

    private var logsEnabled: Boolean = false

    override fun verbose(message: String) {
        Log.v(TAG, message)
    }

    override fun debug(message: String) {
        Log.d(TAG, message)
    }

    override fun info(message: String) {
        Log.i(TAG, message)
    }

    override fun warn(message: String) {
        Log.w(TAG, message)
    }

    override fun error(message: String, throwable: Throwable?) {
        // With no throwable, the two-argument overload is used, so null is never passed as Log.e's
        // throwable.
        if (throwable == null) {
            Log.e(TAG, message)
        } else {
            Log.e(TAG, message, throwable)
        }
    }

    override fun fatal(message: String) {
        Log.wtf(TAG, message)
    }

    companion object {
        internal const val TAG = "NowChat"
    }

}
