package app.analytics.trace

/**
 * Document prefetch trace, built by createDocumentPrefetchTrace.
 */
object DocumentPrefetch : TraceEvent(name = "DocumentPrefetch", tracked = true)
