/*
 * Function object that logs an alarm-triggered refresh failure through Timber.
 */
package app.impersonation


import timber.log.Timber
internal object AlarmRefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
