/*
 * Used by the chat list to animate rows. Rows held by an InlineControlViewHolder get the holder's
 * own entry animation, and other rows fall back to DefaultItemAnimator.
 */
package com.zennetec.nowchat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Grows new inline controls into view; other changes use the default animations.
 */
class ChatItemAnimator(animationDuration: Int) : DefaultItemAnimator() {
    /**
     * The one constructor value sets both add and move durations, for example 300 gives 300L for
     * each; remove and change durations stay at their defaults.
     */
    init {
        addDuration = animationDuration.toLong()
        moveDuration = animationDuration.toLong()
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (holder !is InlineControlViewHolder) {
            return super.animateAdd(holder)
        }
        holder.animateIn()
            .setDuration(addDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    holder.animateEnd()
                    dispatchAddFinished(holder)
                }
            })
            .start()
        // Returning false tells RecyclerView no runPendingAnimations call is needed, since the
        // animation has already started; completion is reported from the end listener.
        return false
    }
}
