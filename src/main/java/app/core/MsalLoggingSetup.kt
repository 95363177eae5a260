/*
 * Routes MAM and MSAL logging into the app: the given LogcatHandler is registered with the MAM log
 * handler wrapper, and MSAL's logcat output is enabled.
 */
package app.core

import com.microsoft.identity.client.Logger
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.log.MAMLogHandlerWrapper
import logging.Logger as AppLogger

class MsalLoggingSetup(private val loggingHandler: LogcatHandler) {

    fun setUpLogging() {
        AppLogger.debug("setup MAM / MSAL ")
        // When MAMComponents returns null, registration is skipped but MSAL logcat output is still
        // enabled below.
        MAMComponents.get(MAMLogHandlerWrapper::class.java)?.addHandler(loggingHandler, true)
        Logger.getInstance().setEnableLogcatLog(true)
    }
}
