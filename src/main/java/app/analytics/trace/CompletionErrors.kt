package app.analytics.trace

/**
 * Single segment item view trace over several sections, built by createSingleSegmentItemViewTrace.
 */
object CompletionErrors : TraceEvent(name = "CompletionErrors", tracked = false)
