/*
 * Turns each ScreenRefreshEvent into one log call. The toggle events log fixed texts. A
 * registration failure logs a message assembled from whichever of its inputs were null, and a
 * generic failure logs its Throwable's message.
 */
package app.screen.refresh

import app.navigation2.ScreenChangeObserver
import app.util.LogDispatcher
import logging.Logger

/**
 * Routes screen refresh events: enable and disable toggles go to Logger, while failures go to
 * LogDispatcher.
 */
class ClientRefreshLogger : EventLogger {

    /**
     * Appends one fixed paragraph per null argument, each ended by the platform line separator. A
     * null screenId with a present observer yields only the first paragraph. When neither is null
     * the result is an empty string, which logScreenRefreshFailure still passes to LogDispatcher.
     */
    private fun buildErrorMessage(
        screenId: String?,
        screenChangeObserver: ScreenChangeObserver?
    ): String {
        val sb = StringBuilder()
        if (screenId == null) {
            val message = "Fragment Tag/Screen ID is Null." +
                    "  Check how the Fragment is created." +
                    " Was it created through the FragmentStackManager? If so it should have a" +
                    " Fragment Tag assigned if not, why was it created outside of" +
                    " FragmentStackManager?"

            sb.append(message)
                .append(System.lineSeparator())
        }

        if (screenChangeObserver == null) {
            val message = "FragmentStackManager/ScreenChangeObserver is Null." +
                    "  This should never be null, was it a " +
                    "race condition that caused it to be null?"
            sb.append(message)
                .append(System.lineSeparator())
        }
        return sb.toString()
    }

    private fun logScreenRefreshFailure(event: ScreenRefreshEvent.FailedToRegisterScreenRefresh) {
        val errorMessage =
            buildErrorMessage(event.screenId, event.screenChangeObserver)
        LogDispatcher.log(errorMessage)
    }

    override fun log(event: ScreenRefreshEvent) {
        when (event) {
            ScreenRefreshEvent.Enabled -> Logger.log("ClientRefresh: Feature Enabled")
            ScreenRefreshEvent.Disabled -> Logger.log("ClientRefresh: Feature Disabled")
            is ScreenRefreshEvent.FailedToRegisterScreenRefresh -> logScreenRefreshFailure(event)
            is ScreenRefreshEvent.GenericFailure -> logGenericFailure(event.error)
        }
    }

    /**
     * Only the Throwable's message is logged. An error whose message is null produces no log call
     * at all, and neither its type nor its stack trace is sent.
     */
    private fun logGenericFailure(error: Throwable) {
        error.message?.let {
            LogDispatcher.log(it)
        }
    }

    companion object
}
