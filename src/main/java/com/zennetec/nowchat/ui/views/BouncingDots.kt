/*
 * Draws a horizontal row of round dots and moves each one up by its own size and back down,
 * repeating without end. configure() rebuilds the dots and their animators together and spreads
 * their start delays across one cycle, so the bounce travels along the row. The animators run only
 * while the view is attached: they start on attach and are cancelled on detach.
 */
package com.zennetec.nowchat.ui.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A row of dots that bounce one after the other.
 */
open class BouncingDots : LinearLayout {
    private val animators = mutableListOf<ValueAnimator>()
    private var dotsColor = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Shows [count] dots of [dotSize] px, [spacing] px apart, in [color].
     */
    fun configure(count: Int, dotSize: Int, spacing: Int, color: Int) {
        // Cancels and drops the old animators before the dots are replaced, so none of them keeps
        // animating a removed view.
        stop()
        removeAllViews()
        dotsColor = color
        repeat(count) { index ->
            val dot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(color)
                }
            }
            addView(dot, LayoutParams(dotSize, dotSize).apply { if (index > 0) marginStart = spacing })
            animators.add(ObjectAnimator.ofFloat(dot, View.TRANSLATION_Y, 0f, -dotSize.toFloat(), 0f).apply {
                duration = BOUNCE_DURATION_MILLIS
                // The delays split one cycle evenly. With 3 dots they are 0, 200 and 400 ms. A
                // count of zero adds no dots, so this division never runs with a zero divisor.
                startDelay = index * BOUNCE_DURATION_MILLIS / count
                repeatCount = ValueAnimator.INFINITE
            })
        }
        // If the view is not attached yet, onAttachedToWindow starts the animators later.
        if (isAttachedToWindow) start()
    }

    fun setDotsColor(color: Int) {
        dotsColor = color
        for (index in 0 until childCount) {
            (getChildAt(index).background as? GradientDrawable)?.setColor(color)
        }
    }

    private fun start() = animators.forEach { it.start() }

    private fun stop() {
        animators.forEach { it.cancel() }
        animators.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        // The animators are cancelled but kept in the list, so a later attach restarts the same
        // ones.
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    companion object {
        private const val BOUNCE_DURATION_MILLIS = 600L
    }
}
