/*
 * Decides from the redirection's reauthenticate value whether a write-back action needs
 * re-authentication. It also maps failed re-auth HTTP errors to ReAuthResult values and reports
 * re-auth analytics events. The reAuthInProgress flag is set by callers; it changes how
 * handleReauth treats single-use actions and stops button-tap events, so it must be up to date
 * before those calls.
 */
package com.zennetec.mobilesky.utils

import app.data2.SdkManager
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.responces.AlertResponse
import retrofit2.HttpException

class ReAuthHandler(
    private val serviceNow: SdkManager
) {
    companion object

    var writeBackAction: ActionManager.WriteBackAction? = null
    var reAuthInProgress = false

    /**
     * Indicates whether the given action still requires re-authentication.
     *
     * Handles nuance between `required` and `required-single-use`.
     */
    fun handleReauth(writeBackAction: ActionManager.WriteBackAction): Boolean {
        // A single-use action with no re-auth running resets auth and returns true before any
        // token check. Once reAuthInProgress is true, a single-use action falls through to the
        // checks below.
        if (!reAuthInProgress && isSingleUseReauth(writeBackAction)) {
            serviceNow.resetAuth()

            return true
        }

        val isReauthRequired = isReauthRequired(writeBackAction)

        // When re-auth is required but needsReauth() is false, the current token is attached to
        // the action and false is returned. For example, "required" with needsReauth() true
        // returns true, and a null value returns false.
        if (isReauthRequired && isNotAuthenticated()) {
            writeBackAction.reAuthToken = serviceNow.getAuthToken()

            return false
        }

        return isReauthRequired
    }

    /**
     * @return The [ReAuthResult] for the given error.
     */
    fun toReAuthResult(error: Throwable): ReAuthResult {
        // Only a 400 response carries the re-auth outcome. A missing or empty Reauth-Status-Code
        // header maps to ACTION_FAILED, "-4" maps to a user mismatch, and any other value maps to
        // RE_AUTH_FAILED. Other errors and status codes give ACTION_FAILED.
        if (error is HttpException && error.code() == 400) {
            val reauthResult = error.response()?.headers()?.get("Reauth-Status-Code")

            return if (reauthResult.isNullOrEmpty()) {
                ReAuthResult.ACTION_FAILED
            } else if (reauthResult == "-4") {
                ReAuthResult.RE_AUTH_FAILED_USER_MISMATCH
            } else {
                ReAuthResult.RE_AUTH_FAILED
            }
        }

        return ReAuthResult.ACTION_FAILED
    }

    private fun isSingleUseReauth(writeBackAction: ActionManager.WriteBackAction): Boolean =
            "required-single-use".equals(writeBackAction.getRedirection()?.reauthenticate, true)

    fun isReauthRequired(writeBackAction: ActionManager.WriteBackAction): Boolean {
        val reauthenticate = writeBackAction.getRedirection()?.reauthenticate
        // Both values are compared ignoring case, so "REQUIRED" also counts.
        return "required".equals(reauthenticate, true) ||
                "required-single-use".equals(reauthenticate, true)
    }

    fun invalidateSingleUseSession(writeBackAction: ActionManager.WriteBackAction) {
        if (isSingleUseReauth(writeBackAction)) {
            // We need to invalidate the single use session
            serviceNow.resetAuth()
        }
    }

    private fun isNotAuthenticated(): Boolean = !serviceNow.needsReauth()

    fun trackReAuthFailure(writeBackAction: ActionManager.WriteBackAction, errorDescription: String) {
        // The tracking methods send events only for actions that require re-auth, and send nothing
        // when eventTracker is null.
        if (isReauthRequired(writeBackAction)) {
            val eventProperties1 = HashMap<String, String>()
            eventProperties1[AnalyticsTracker.PropertyKey.BUTTON_NAME.keyName] = writeBackAction.redirection.title
            eventProperties1[AnalyticsTracker.PropertyKey.RESPONSE.keyName] = AnalyticsTracker.OperationResult.FAILURE.resultValue
            eventProperties1[AnalyticsTracker.PropertyKey.DESCRIPTION.keyName] = errorDescription
            serviceNow.eventTracker?.addEvent(AnalyticsTracker.EventName.RE_AUTHENTICATION_ACTION_EXECUTED.eventName, eventProperties1)
        }
    }

    fun trackReAuthButtonTap(writeBackAction: ActionManager.WriteBackAction) {
        // Taps made while a re-auth is in progress are not tracked.
        if (!reAuthInProgress) {
            if (isReauthRequired(writeBackAction)) {
                val eventProperties1 = HashMap<String, String>()
                eventProperties1[AnalyticsTracker.PropertyKey.BUTTON_NAME.keyName] = writeBackAction.redirection.title
                serviceNow.eventTracker?.addEvent(AnalyticsTracker.EventName.RE_AUTHENTICATION_BUTTON_TAPPED.eventName, eventProperties1)
            }
        }
    }

    fun trackReAuthSuccess(writeBackAction: ActionManager.WriteBackAction, alertResponse: AlertResponse) {
        if (isReauthRequired(writeBackAction)) {
            // The description is the first alert's body, or empty when there are no alerts or that
            // alert has no body.
            val alertResponseMessage = alertResponse.alerts.getOrNull(0)?.body.orEmpty()
            val eventProperties1 = HashMap<String, String>()
            eventProperties1[AnalyticsTracker.PropertyKey.BUTTON_NAME.keyName] = writeBackAction.redirection.title
            eventProperties1[AnalyticsTracker.PropertyKey.RESPONSE.keyName] = AnalyticsTracker.OperationResult.SUCCESS.resultValue
            eventProperties1[AnalyticsTracker.PropertyKey.DESCRIPTION.keyName] = alertResponseMessage
            serviceNow.eventTracker?.addEvent(AnalyticsTracker.EventName.RE_AUTHENTICATION_ACTION_EXECUTED.eventName, eventProperties1)
        }
    }
}
