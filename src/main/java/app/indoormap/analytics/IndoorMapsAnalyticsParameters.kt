/*
 * Groups the five screen and scope values that a tracker attaches to events.
 */
package app.indoormap.analytics

public data class IndoorMapsAnalyticsParameters(
    val screenName: String,
    val screenId: String,
    val screenType: String,
    val scopeName: String,
    val scopeId: String
)
