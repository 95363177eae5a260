/*
 * Snaps a horizontally scrolling RecyclerView so that the child nearest the padded start edge
 * lines up with it, and turns a fling into a jump of columnCount positions. findTargetSnapPosition
 * uses findSnapView to pick the anchor child. calculateDistanceToFinalSnap gives the pixel offset
 * that brings a target to the edge. All three share one OrientationHelper, which is cached per
 * layout manager.
 */
package carousel

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.clp.sections.SectionScrollingType

/**
 * Snaps the items of a horizontal list to its start edge. A fling moves by whole pages of
 * [columnCount] items.
 */
class CarouselItemSnapHelper(private val columnCount: Int) : LinearSnapHelper() {

    var scrollingType: SectionScrollingType = SectionScrollingType.SNAP_TO_START

    private var horizontalHelper: OrientationHelper? = null

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = horizontalHelper
        // The cached helper is reused only while it belongs to the same layout manager; a
        // different manager gets a freshly created helper.
        if (current != null && current.layoutManager === layoutManager) {
            return current
        }
        return OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = helper(layoutManager)
            // A child starting right of the edge gives a positive distance, so the list scrolls
            // forward by that many pixels; the vertical entry stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    /**
     * The child whose start is nearest to the start edge.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally() || layoutManager.childCount == 0) {
            return null
        }
        val helper = helper(layoutManager)
        val start = helper.startAfterPadding
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs(helper.getDecoratedStart(child) - start)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val position = layoutManager.getPosition(snapView)
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }
        // A columnCount of 0 or less still steps one item. With anchor 6 and columnCount 3, a
        // fling right targets 9 and a fling left targets 3.
        val step = columnCount.coerceAtLeast(1)
        val target = when {
            velocityX > 0 -> position + step
            velocityX < 0 -> position - step
            else -> position
        }
        // With anchor 1, step 3 and a fling left, the target is -2, which is clamped to 0; with no
        // items the upper bound is also 0.
        return target.coerceIn(0, (layoutManager.itemCount - 1).coerceAtLeast(0))
    }
}
