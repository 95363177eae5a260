/*
 * Describes a scroll request: either scroll to a given index, or hidden.
 */
package indoormap.reservation

sealed class ScrollTarget {
    data class Visible(
        val indexToScrollTo: Int,
    ) : ScrollTarget()

    object Hidden : ScrollTarget()
}
