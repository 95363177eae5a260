/*
 * RecyclerView capped at the maxHeight styled attribute. Like MaxHeightLinearLayout, it measures
 * with a precomputed AT_MOST spec that replaces the parent's height spec. While the list is at its
 * cap, it asks its parent not to intercept touches, so the list scrolls itself.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeightPx: Int = 0
    private var maxHeightSpec: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, 0, 0).apply {
            try {
                // If the attribute is missing, the cap defaults to Int.MAX_VALUE.
                maxHeightPx = getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, Int.MAX_VALUE)
            } finally {
                recycle()
            }
        }

        maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Keep the parent from intercepting touches once the list has reached its maximum height
        parent.requestDisallowInterceptTouchEvent(measuredHeight >= maxHeightPx)
        return super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, maxHeightSpec)
    }
}
