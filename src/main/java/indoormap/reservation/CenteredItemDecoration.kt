/*
 * Adds edge padding to a horizontal list so that its first and last items can sit centered in the
 * parent.
 */
package indoormap.reservation

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CenteredItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)

        val itemWidth = view.layoutParams.width
        // For example, a 1080 px wide parent and a 600 px item give (1080 - 600) / 2 = 240 px of
        // padding.
        val offsetSize = (parent.width - itemWidth) / 2

        // Pads the first and last items so they can be scrolled to the center.
        when (itemPosition) {
            0 -> outRect.left = offsetSize
            state.itemCount - 1 -> outRect.right = offsetSize
        }
    }
}
