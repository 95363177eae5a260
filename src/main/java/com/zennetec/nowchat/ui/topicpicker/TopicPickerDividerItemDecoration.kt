/*
 * Draws a separator drawable between RecyclerView rows. getItemOffsets reserves space above each
 * row except adapter position 0, and onDraw paints the drawable in that gap under each visible
 * child except the last. A null drawable gives zero height, and nothing is drawn.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.utilities.px

class TopicPickerDividerItemDecoration(
    private val mDivider: Drawable?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The first row needs no separator above it.
        if (position == 0) return
        outRect.top = mDivider?.intrinsicHeight ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Inset by 16.px from the left padding; the right edge follows the right padding.
        val left = parent.paddingLeft + 16.px
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        if (childCount > 0) {
            var i = 0
            // Stops before the last visible child, so no separator is drawn below it.
            while (i < childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The separator starts just under the child's bottom margin, in the gap that
                // getItemOffsets reserved above the next row.
                val top = child.bottom + params.bottomMargin
                val bottom = top + (mDivider?.intrinsicHeight ?: 0)
                mDivider?.setBounds(left, top, right, bottom)
                mDivider?.draw(canvas)
                i++
            }
        }
    }
}
