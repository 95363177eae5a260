/*
 * Records where the first finger went down and how far it has moved, without ever intercepting
 * touches. When the RecyclerView's scroll state changes, it compares the drag direction with the
 * list's single scroll axis. If the drag runs mainly across that axis, it stops the scroll. It
 * must be registered as both the item touch listener and the scroll listener, or the deltas never
 * update.
 */
package app.scroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Utility class for allowing users to scroll in either the vertical or horizontal
 * directions independently of each other. This is done by stopping the RecyclerView's
 * scroll when the drag runs mostly across its scroll axis.
 */
class ScrollAxisLocker : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    /**
     * -1 means no pointer is tracked yet. findPointerIndex then finds nothing, so moves are
     * ignored.
     */
    private var pointerId = -1
    private var startX = 0f
    private var startY = 0f
    /**
     * Offsets from the down point. They are not reset on a new down, so they keep the previous
     * gesture's values until the first move.
     */
    private var deltaX = 0f
    private var deltaY = 0f

    private fun isHorizontalOnly(manager: RecyclerView.LayoutManager): Boolean =
            manager.canScrollHorizontally() && !manager.canScrollVertically()

    private fun isHorizontalDragOnVerticalList(manager: RecyclerView.LayoutManager) =
            isVerticalOnly(manager) && isHorizontalDominant()

    private fun isVerticalDragOnHorizontalList(manager: RecyclerView.LayoutManager) =
            isHorizontalOnly(manager) && isVerticalDominant()

    /**
     * Example: on a vertical-only list, a drag of deltaX 40 and deltaY -10 is horizontal-dominant,
     * so the scroll is stopped. Equal magnitudes lock neither way, and lists scrolling both ways
     * or neither way are never locked.
     */
    private fun shouldLockScroll(manager: RecyclerView.LayoutManager) =
            isHorizontalDragOnVerticalList(manager) || isVerticalDragOnHorizontalList(manager)

    private fun isVerticalOnly(manager: RecyclerView.LayoutManager): Boolean =
            manager.canScrollVertically() && !manager.canScrollHorizontally()

    private fun isHorizontalDominant() = abs(deltaX) > abs(deltaY)
    private fun isVerticalDominant() = abs(deltaY) > abs(deltaX)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Tracks the first pointer by id, so its index can be found again as other
                // pointers come and go.
                pointerId = e.getPointerId(0)
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                // Skips moves where the tracked pointer is no longer in the event.
                if (index > -1 && index < e.pointerCount) {
                    val x = e.getX(index)
                    val y = e.getY(index)
                    deltaX = x - startX
                    deltaY = y - startY
                }
            }
        }
        // Never intercepts, so the list and its children still receive every event.
        return false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Without a layout manager there is no axis to compare against.
        val manager = recyclerView.layoutManager ?: return
        if (shouldLockScroll(manager)) {
            recyclerView.stopScroll()
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
