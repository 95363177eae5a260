/*
 * Shows device registration failures as detailed errors and logs each non-null cause to Firebase
 * Analytics. report passes the throwable to showError, which builds the error with buildError and
 * hands it to DetailedErrorHandler. buildError logs first, then picks the error's shape by
 * exception type.
 */
package app.injection2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.errors.DetailedErrorHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.requestor.mam.intune.R
import net.openid.appauth.AuthorizationException
import retrofit2.HttpException
import java.util.Date

class RegistrationErrorReporter(
    private val detailedErrorHandler: DetailedErrorHandler,
    private val analytics: FirebaseAnalytics,
) {
    private fun buildError(cause: Throwable?): DetailedError {
        return when {
            // A null cause gets the general summary with no details and is not logged.
            cause == null -> DetailedError(R.string.settings_device_registration_error_snackbar_message_general)
            else -> {
                // Logging runs before the type check, so every non-null cause is recorded,
                // including HTTP 400s.
                logError(cause.localizedMessage, cause.stackTrace.contentToString())
                when (cause) {
                    is HttpException -> if (cause.code() == 400) DetailedError(R.string.environment_login_error_snackbar_message_unsupported_instance) else buildErrorWithCode(cause, "${cause.code()}")
                    is AuthorizationException -> buildErrorWithCode(cause, "${cause.code}")
                    else -> DetailedError(
                        summaryResId = R.string.settings_device_registration_error_snackbar_message_general,
                        hasAdditionalDetails = true,
                        detailTitle = cause::class.java.simpleName,
                        detailMessage = cause.localizedMessage ?: "",
                        detailCause = cause.cause?.localizedMessage,
                        stackTrace = cause.stackTrace
                    )
                }
            }
        }
    }

    /**
     * For example, an AuthorizationException with code 2 gives the title "2 -
     * AuthorizationException". detailCause is the wrapped cause's message, or null when there is
     * none.
     */
    private fun buildErrorWithCode(throwable: Throwable, code: String) = DetailedError(
        summaryResId = R.string.settings_device_registration_error_snackbar_message_general,
        hasAdditionalDetails = true,
        detailTitle = "$code - ${throwable::class.java.simpleName}",
        detailMessage = throwable.localizedMessage ?: "",
        detailCause = throwable.cause?.localizedMessage,
        stackTrace = throwable.stackTrace
    )


    private fun showError(view: View, fragmentManager: FragmentManager, cause: Throwable) {
        detailedErrorHandler.showDetailedError(buildError(cause), view, fragmentManager)
    }

    /**
     * A missing message or stack trace is stored as the literal text "null". error_time is the
     * current epoch time in milliseconds, as a string.
     */
    private fun logError(message: String?, stacktrace: String?) {
        val params = Bundle().apply {
            putString("error_message", message ?: "null")
            putString("stack_trace", stacktrace ?: "null")
            putString("error_time", Date().time.toString())
        }
        analytics.logEvent("SettingsDeviceRegistrationCheckError", params)
    }

    fun report(throwable: Throwable, view: View, fragmentManager: FragmentManager) {
        showError(view, fragmentManager, throwable)
    }

    companion object
}
