package app.offline4

import android.view.View

import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.storage.DatabaseInitializationException

class DetailedErrorMapper {
    /**
     * Returns null unless every error is a DatabaseInitializationException. An empty list also
     * passes, because all() is true on empty; it yields the fallback detail with
     * hasAdditionalDetails false.
     */
    fun toDetailedError(featureErrors: List<Exception>, view: View): DetailedError? =
        if (featureErrors.all { it is DatabaseInitializationException }) {
            // Exceptions without a message are dropped from the details.
            val messages = featureErrors.mapNotNull { it.message }
            DetailedError(
                summaryResId = R.string.recoverable_database_creation_sync_error,
                hasAdditionalDetails = messages.isNotEmpty(),
                detailTitle = view.resources.getString(
                    R.string.recoverable_database_creation_sync_error_short,
                ),
                detailMessage = view.resources.getString(R.string.recoverable_database_creation_sync_error_details),
                detailCause = when {
                    messages.isEmpty() -> view.resources.getString(R.string.unknown_sync_error)
                    else -> messages.joinToString(separator = "\n")
                },
            )
        } else {
            null
        }
}
