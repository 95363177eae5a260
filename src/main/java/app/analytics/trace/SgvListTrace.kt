package app.analytics.trace

/**
 * SGV list trace, completed with the other list traces when a list row is bound.
 */
object SgvListTrace : TraceEvent(name = "SgvListTrace", tracked = false)
