package app.impersonation

/**
 * Logs a refresh that the inactivity alarm started.
 */
internal object AlarmRefreshSuccessLogger : () -> Unit {
    override fun invoke() {
        jw.a.a("Impersonation session refreshed")
    }
}
