/*
 * Tells onTouchListener on every touch event whether a touch is still in progress: false on up or
 * cancel, true on any other action. It fires before normal dispatch, so children that consume an
 * event do not hide it.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptFrameLayout constructor (context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {
    var onTouchListener : ((Boolean) -> Unit)? = null

    init {
        // An empty click listener makes the layout clickable.
        setOnClickListener {  }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onTouchListener?.invoke(ev.action != MotionEvent.ACTION_UP && ev.action != MotionEvent.ACTION_CANCEL)
        return super.dispatchTouchEvent(ev)
    }
}
