/*
 * Function object that logs a failed foreground impersonation refresh as an error.
 */
package app.impersonation


import timber.log.Timber
internal object RefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Unable to refresh impersonation")
    }
}
