/*
 * Function object that logs, at verbose level, a successful refresh on foreground.
 */
package app.impersonation


import timber.log.Timber
internal object RefreshSuccessLogger : () -> Unit {
    override fun invoke() {
        Timber.v("Impersonation refreshed on foreground")
    }
}
