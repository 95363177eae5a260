package app.analytics.trace

/**
 * Attributes default to empty. Equality includes trace, so bundles with separate
 * ApiTrace instances never compare equal.
 */
data class TraceMetadataBundle(val trace: TraceEvent, val traceAttributes: Map<TraceAttribute, String> = emptyMap())
