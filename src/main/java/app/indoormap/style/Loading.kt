/*
 * A single shared IndoorMapStyle value, Loading, carrying no fields of its own.
 */
package app.indoormap.style

object Loading : IndoorMapStyle()
