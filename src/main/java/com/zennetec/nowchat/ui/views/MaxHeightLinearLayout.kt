/*
 * LinearLayout whose height is capped by the maxHeight styled attribute. The constructor turns the
 * cap into an AT_MOST measure spec once. onMeasure always passes that spec in place of the
 * parent's height spec.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.zennetec.nowchat.R

class MaxHeightLinearLayout : LinearLayout {
    private var maxHeightPx: Int = 0
    private var maxHeightSpec: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout, 0, 0).apply {
            try {
                // If the attribute is missing, the cap defaults to Int.MAX_VALUE.
                maxHeightPx = getDimensionPixelSize(R.styleable.MaxHeightLinearLayout_maxHeight, Int.MAX_VALUE)
            } finally {
                recycle()
            }
        }

        maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded, so an exact height from the parent does not
        // apply. With maxHeight 200px, 150px of content measures 150px, while 400px of content is
        // limited to 200px.
        super.onMeasure(widthMeasureSpec, maxHeightSpec)
    }
}
