package app.impersonation

/**
 * Success handler paired with RefreshErrorLogger for foreground refreshes.
 */
internal object RefreshSuccessLogger : () -> Unit {
    override fun invoke() {
        jw.a.i("Impersonation refreshed on foreground")
    }
}
