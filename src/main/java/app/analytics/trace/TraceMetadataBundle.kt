package app.analytics.trace

/**
 * Attributes default to empty. Equality includes performanceTrace, so bundles with separate
 * ApiTrace instances never compare equal.
 */
data class TraceMetadataBundle(val performanceTrace: TraceEvent, val traceAttributes: Map<TraceAttribute, String> = emptyMap())
