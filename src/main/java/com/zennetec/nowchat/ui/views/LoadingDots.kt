/*
 * Fixed-style variant of BouncingDots. Every constructor calls configure with 3, a 2dp size
 * converted to pixels for both size arguments, and black.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.zennetec.nowchat.utilities.DisplayUtils

class LoadingDots : BouncingDots {
    /**
     * Each constructor repeats the setup because it delegates to a different super constructor
     * instead of chaining through this(). A view inflated from XML therefore gets the same
     * configuration as one built in code.
     */
    constructor(context: Context) : super(context) {
        val dotsColor = ContextCompat.getColor(context, android.R.color.black)
        val size = DisplayUtils.dpToPx(context.resources, 2)
        configure(3, size, size, dotsColor)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val dotsColor = ContextCompat.getColor(context, android.R.color.black)
        val size = DisplayUtils.dpToPx(context.resources, 2)
        configure(3, size, size, dotsColor)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
                                                                                   attrs,
                                                                                   defStyleAttr) {
        val dotsColor = ContextCompat.getColor(context, android.R.color.black)
        val size = DisplayUtils.dpToPx(context.resources, 2)
        configure(3, size, size, dotsColor)
    }
}
