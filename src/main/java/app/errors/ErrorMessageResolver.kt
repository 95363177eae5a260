/*
 * Turns each ErrorMessage case into a localized string from the Context's resources. The when
 * covers both sealed cases as an expression, so a new ErrorMessage case will not compile until it
 * is mapped here.
 */
package app.errors

import android.content.Context

import com.zennetec.requestor.mam.intune.R

class ErrorMessageResolver(private val context: Context): ErrorMessageFactory {

    override fun toMessage(errorMessage: ErrorMessage): String {
        return when (errorMessage) {
            ErrorMessage.UnexpectedError -> {
                context.resources.getString(R.string.indoor_map_unexpected_error_occurred)
            }
            ErrorMessage.FocusError -> {
                context.resources.getString(R.string.indoor_map_error_failed_to_focus_on_place)
            }
        }
    }
}
