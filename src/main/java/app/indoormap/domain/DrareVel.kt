/*
 * Holds a title paired with a url as an immutable value.
 */
package app.indoormap.domain

data class DrareVel(val title: String, val url: String)
