package com.zennetec.nowchat.ui

import android.animation.Animator
import android.view.View

/**
 * Manages the visibility and animation of the scroll to new messages view.
 */
class NewMessagesViewController {
    private var view: View? = null

    fun configure(view: View, listener: () -> Unit, ) {
        // The listener is attached to this view only; a later configure replaces the tracked view
        // without clearing the old one's listener.
        view.setOnClickListener { listener() }
        this.view = view
    }

    /**
     * Hides the new messages view if it hasn't already been hidden
     */
    fun hide() {
        // A fade-in still running is replaced by the fade-out.
        view?.also { view ->
            // Do not do anything if the view is already hidden
            if (view.visibility == View.GONE) return

            view.animate().alpha(0f).setListener(object : NoopAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Only remove the view once it has faded out.
                    if (view.alpha < 1f) view.visibility = View.GONE
                }
            }).start()
        }
    }

    /**
     * Notifies the user of new messages if they're not visible.
     */
    fun show() {
        // A view still fading out stays VISIBLE until its fade ends, so show() then does nothing.
        view?.also { view ->
            // Do not do anything if the view is already being shown
            if (view.visibility == View.VISIBLE) return

            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setListener(object : NoopAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // A view that ended fully transparent is removed again.
                    if (view.alpha == 0f) view.visibility = View.GONE
                }
            }).start()
        }
    }

    /**
     * Empty callbacks so the fades override only onAnimationEnd.
     */
    private open class NoopAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    }
}
