/*
 * Converts string-keyed attributes to TraceAttribute keys by name through valueOf, keeping each
 * value.
 */
package app.analytics.trace

fun Map<String, String>.toTraceAttributeMap(): Map<TraceAttribute, String> =
    this.mapKeys { TraceAttribute.valueOf(it.key) }
