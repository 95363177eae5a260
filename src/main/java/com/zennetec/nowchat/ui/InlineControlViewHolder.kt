package com.zennetec.nowchat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.InlineViewModel

/**
* Base ViewHolder for inline control widgets.  Each concrete subtype implements
* the data binding portion for the widget that is inflated within the inner container
 * view.
 */
abstract class InlineControlViewHolder(
    val containerBinding: InlineControlContainerBinding,
    // Layout resource that is inflated into the inline control container.
    layoutId: Int,
    val composeView: ComposeView,
    private val animationGrowFrom: GrowFrom = GrowFrom.Start
) : RecyclerView.ViewHolder(containerBinding.root) {

    /**
     * With attachToRoot true, inflate returns the container itself, not the root of the inflated
     * layout.
     */
    val holderView: View =
        layoutId.let { LayoutInflater.from(containerBinding.root.context).inflate(it, containerBinding.inlineControlContainer, true) }

    init {
        composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed rather than
            // on window detach, so recycling a holder does not dispose it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    enum class GrowFrom {
        Start,
        Center,
        End,
    }

    /**
     * Horizontal pivot from the itemView width at call time, e.g. width 300 gives 0, 150 or 300;
     * before layout the width is 0, so every option gives 0.
     */
    private val pivot
        get() = when (animationGrowFrom) {
            GrowFrom.Start -> 0f
            GrowFrom.Center -> itemView.width.toFloat() / 2
            GrowFrom.End -> itemView.width.toFloat()
        }

    /**
     * Bind the specified viewmodel and shared recycler view.
     *
     * @param inlineViewModel The view model for binding the holder's control.
     * @param recyclerView The shared recycler view.
     * @param completeCallback The callback to invoke once the event is completed.
     */
    abstract fun bind(
        inlineViewModel: InlineViewModel?,
        recyclerView: RecyclerView,
        completeCallback: () -> Unit
    )

    /**
     * Update this holder's theme per the given ThemingManager.
     */
    abstract fun theme(themingManager: ThemingManager)

    /**
     * Prepare the control to be animated into view.
     */
    @CallSuper
    open fun prepareAnimateIn() {
        with(containerBinding.inlineControlContainer) {
            scaleX = 0f
            scaleY = 0f
            pivotX = pivot
            // Pivot at the bottom edge, so the control grows up from below.
            pivotY = height.toFloat()
            alpha = 1f
        }
    }

    /**
     * Animate the control into view.
     */
    @CallSuper
    open fun animateIn() = containerBinding.inlineControlContainer.run {
        prepareAnimateIn()
        // Alpha is already 1 from prepareAnimateIn, so only the scale visibly changes; the
        // animator is returned for callers to tune or listen to.
        animate().alpha(1f).scaleX(1f).scaleY(1f)
    }

    /**
     * Animate the control out of view.
     */
    @CallSuper
    open fun animateOut() = containerBinding.inlineControlContainer.run {
        scaleX = 1f
        scaleY = 1f
        pivotX = pivot
        pivotY = height.toFloat()
        alpha = 1f
        animate().scaleX(0f).scaleY(0f)
    }

    /**
     * Reset back to the initial animation state.
     */
    @CallSuper
    open fun animateEnd() {
        with(containerBinding.inlineControlContainer) {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
        itemView.alpha = 1f
    }
}
