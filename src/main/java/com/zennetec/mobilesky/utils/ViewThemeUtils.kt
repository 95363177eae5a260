/*
 * Two helpers for view backgrounds: one runs a one-shot color fade, the other applies the theme's
 * selectable item background.
 */
@file:JvmName("ViewThemeUtils")

package com.zennetec.mobilesky.utils

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.zennetec.requestor.mam.intune.R

fun animateBackgroundColor(view: View) {
    val fromColor: Int = ResourcesCompat.getColor(
        view.resources,
        R.color.gray_list_background,
        null
    )
    val toColor: Int = ResourcesCompat.getColor(
        view.resources,
        R.color.ic_chart_pattern_9,
        null
    )
    val anim = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
    anim.setDuration(1300)
    // A factor of 1.5 makes progress follow t cubed, so at the halfway point of the 1300 ms, about
    // 650 ms, only 1/8 of the color change has happened.
    anim.interpolator = AccelerateInterpolator(1.5f)
    anim.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
        updateBackgroundColor(
            view,
            it
        )
    })
    anim.start()
}

private fun updateBackgroundColor(view: View, animation: ValueAnimator) {
    view.setBackgroundColor(animation.animatedValue as Int)
}

fun setSelectableBackground(view: View) {
    val outValue = TypedValue()
    // Passing true resolves references, so resourceId holds the drawable that is then set as the
    // background.
    view.context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        outValue,
        true
    )
    view.setBackgroundResource(outValue.resourceId)
}
