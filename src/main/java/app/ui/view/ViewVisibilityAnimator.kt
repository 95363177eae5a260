/*
 * On attach, a view that is not GONE plays exit_to_bottom and becomes GONE; on detach, a view that
 * is not VISIBLE becomes VISIBLE and plays enter_from_bottom. Each method returns early when the
 * view is already in its target state, so repeated calls do not replay the animation.
 */
package app.ui.view

import android.view.View
import android.view.animation.AnimationUtils
import com.zennetec.requestor.mam.intune.R

class ViewVisibilityAnimator : ViewLifecycleCallbacks {
    override fun onViewAttached(view: View) {
        // INVISIBLE is not GONE, so an invisible view also runs the exit animation.
        if (view.visibility == View.GONE) return

        val animation = AnimationUtils.loadAnimation(view.context, R.anim.exit_to_bottom)
        view.startAnimation(animation)
        view.visibility = View.GONE
    }

    override fun onViewDetached(view: View) {
        if (view.visibility == View.VISIBLE) return

        val animation = AnimationUtils.loadAnimation(view.context, R.anim.enter_from_bottom)
        // The view is made visible before the animation starts, so the entry animation runs on a
        // shown view.
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }
}
