package app.impersonation

/**
 * Failed foreground refreshes are logged here and not rethrown.
 */
internal object RefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        jw.a.f(error, "Unable to refresh impersonation")
    }
}
