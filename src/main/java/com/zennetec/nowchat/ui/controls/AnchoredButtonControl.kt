/*
 * Inflates one themed button into a parent view and reports its clicks through a LiveData that
 * emits at most once until resetClicked clears the latch. configure must run first, because
 * updateVisibility and performClick work through the binding it stores and do nothing while that
 * binding is null.
 */
package com.zennetec.nowchat.ui.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.zennetec.nowchat.databinding.ControlAnchoredButtonBinding
import com.zennetec.nowchat.network.ThemingManager

/**
 * A button anchored below the conversation (start a new conversation). A click is reported once
 * until [resetClicked].
 */
class AnchoredButtonControl(val themingManager: ThemingManager) {
    private var binding: ControlAnchoredButtonBinding? = null
    /**
     * Because this is a SingleLiveEvent, each emitted click reaches one observer once and is not
     * replayed after a configuration change.
     */
    private val clicks = SingleLiveEvent<Unit>()
    /**
     * Latch shared by every button this control has inflated; it stays true from the first tap
     * until resetClicked.
     */
    private var clicked = false

    /**
     * Each call adds another view to the parent and replaces the stored binding, but earlier
     * buttons keep their listeners and still share the same latch and clicks stream.
     */
    fun configure(parentView: ViewGroup, text: String, hidden: Boolean): LiveData<Unit> {
        val viewBinding = ControlAnchoredButtonBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
        parentView.addView(viewBinding.root)
        binding = viewBinding
        viewBinding.button.text = text
        themingManager.themeButtonTextView(viewBinding.button)
        viewBinding.button.setOnClickListener {
            // A double tap emits once: the first tap sets the latch and emits, and the second sees
            // clicked == true and is ignored.
            if (!clicked) {
                clicked = true
                clicks.value = Unit
            }
        }
        viewBinding.root.visibility = if (hidden) View.GONE else View.VISIBLE
        return clicks
    }

    fun updateVisibility(visible: Boolean) {
        binding?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun resetClicked() {
        clicked = false
    }

    /**
     * The click goes through the real listener, so a programmatic click obeys the same once-only
     * latch as a user tap.
     */
    fun performClick() {
        binding?.button?.performClick()
    }
}
