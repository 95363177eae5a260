package app.analytics.trace

/**
 * The render trace of a home item section (HomeSectionAdapter completes it once the section's
 * items are bound).
 */
object HomeSectionTrace : TraceEvent(name = "HomeSection", tracked = false)
