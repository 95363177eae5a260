package app.impersonation

/**
 * Alarm refresh failures are only logged, with no retry here.
 */
internal object AlarmRefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        jw.a.e(error)
    }
}
