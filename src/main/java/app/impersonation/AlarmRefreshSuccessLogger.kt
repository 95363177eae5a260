/*
 * Function object that logs, at debug level, a successful alarm-triggered refresh.
 */
package app.impersonation


import timber.log.Timber
internal object AlarmRefreshSuccessLogger : () -> Unit {
    override fun invoke() {
        Timber.d("Impersonation session refreshed")
    }
}
