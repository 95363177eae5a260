package app.environments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.ErrorDialog
import app.errors.DetailedErrorHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.requestor.mam.intune.R
import net.openid.appauth.AuthorizationException
import retrofit2.HttpException
import java.util.Date

/**
 * Class that holds functionality of displaying login errors.
 */
class LoginErrorReporter(private val detailedErrorHandler: DetailedErrorHandler, private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Builds a detailed error for [throwable] and hands it to the error handler for display.
     */
    private fun showError(view: View, fragmentManager: FragmentManager, throwable: Throwable?) {
        val detailedError = buildDetailedError(throwable)
        detailedErrorHandler.showDetailedError(detailedError, view, fragmentManager)
    }

    /**
     * A null throwable skips logging and yields the general message with no technical details.
     */
    private fun buildDetailedError(throwable: Throwable?): DetailedError = throwable?.let {
        // The event is logged before classification, so every non-null error is reported, HTTP 400
        // included.
        logLoginError(it.localizedMessage, it.stackTrace.contentToString()) // log the exception details to firebase
        when (it) {
            is HttpException -> {
                // A 400 gets its own non-primary message and no error details. The early return
                // leaves the whole builder with that result.
                if (it.code() == 400) {
                    return DetailedError(
                        summaryResId = R.string.environment_login_error_snackbar_message_unsupported_instance,
                        hasAdditionalDetails = false
                    )
                } else {
                    // For other HTTP statuses the error type is prefixed with the status, for
                    // example "500 - HttpException".
                    buildHttpDetailedError(it, it.code().toString())
                }
            }
            is AuthorizationException -> buildHttpDetailedError(it, it.code.toString())
            else -> DetailedError(
                summaryResId = R.string.environment_login_error_snackbar_message_general,
                hasAdditionalDetails = true,
                detailTitle = it.javaClass.simpleName,
                detailMessage = it.localizedMessage ?: "",
                detailCause = it.cause?.localizedMessage,
                stackTrace = it.stackTrace
            )
        }
    } ?: DetailedError(
        summaryResId = R.string.environment_login_error_snackbar_message_general,
        hasAdditionalDetails = false
    )

    /**
     * Shared by HTTP and authorization failures. code becomes the prefix of errorType, and a
     * missing message becomes an empty string.
     */
    private fun buildHttpDetailedError(it: Throwable, code: String): DetailedError =
        DetailedError(
            summaryResId = R.string.environment_login_error_snackbar_message_general,
            hasAdditionalDetails = true,
            detailTitle = "$code - ${it.javaClass.simpleName}",
            detailMessage = it.localizedMessage ?: "",
            detailCause = it.cause?.localizedMessage,
            stackTrace = it.stackTrace
        )


    /**
     * Null values are stored as the text "null" so that both keys are always present. error_time
     * is the current epoch time in milliseconds.
     */
    private fun logLoginError(errorMessage: String?, stackTrace: String?) {
        val logBundle = Bundle().apply {
            putString("error_message", errorMessage ?: "null")
            putString("stack_trace", stackTrace ?: "null")
            putString("error_time", Date().time.toString())
        }

        firebaseAnalytics.logEvent("LoginError", logBundle)
    }

    /**
     * Creates an [ErrorDialog] instance with given [errorDescription] and displays the dialog.
     * @param errorDescription Text to be shown as dialog's description.
     * @param fragmentManager Used to show the dialog.
     */
    fun showDialog(fragmentManager: FragmentManager, errorDescription: String?) {
        ErrorDialog.newInstance(
            errorDescription
        ).show(
            fragmentManager,
            ErrorDialog.tag())
    }

    /**
     * Every throwable goes through the same path: it is logged, classified and then shown.
     */
    fun handleError(throwable: Throwable, view: View, fragmentManager: FragmentManager) {
        showError(view, fragmentManager, throwable)
    }

    /**
     * Displays the default error with a general error description.
     * @param view Passed to the error handler to display the error.
     * @param fragmentManager Passed to the error handler to display the error.
     */
    fun showDefaultError(view: View, fragmentManager: FragmentManager) {
        showError(view, fragmentManager, null)
    }

    companion object {
        const val MAX_TRACE_FRAMES = 8
    }
}
