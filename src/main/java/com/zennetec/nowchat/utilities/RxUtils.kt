/*
 * Logs the message of an Rx error through NowChatLog with an RxUtils prefix, as a static method
 * that Java can call.
 */
package com.zennetec.nowchat.utilities

import com.zennetec.nowchat.NowChatLog

internal class RxUtils {
    companion object {
        private const val TAG = "RxUtils"

        @JvmStatic
        @Throws(Exception::class)
        fun handleError(throwable: Throwable) {
            NowChatLog.e("$TAG: ${throwable.message}")
        }
    }
}
