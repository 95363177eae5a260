/*
 * Shows an input description either as HTML rendered in a WebView or as plain text, and hides the
 * whole view when there is no content. Only the inputDescStyle setter triggers a refresh, so
 * inputDescContent must be assigned first.
 */
package com.zennetec.mobilesky.parameter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import app.databinding.ParameterInputDescriptionBinding

class ParameterInputDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * LinearLayout.
     */
    private val binding = ParameterInputDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A plain property: changing it alone does not redraw the view.
     */
    var inputDescContent: String? = null

    /* value for inputDescStyle */
    var inputDescStyle: String? = null
        set(value) {
            field = value
            updateDescription()
        }

    private fun updateDescription() {
        // The local copy lets the compiler smart-cast it to a non-null String for
        // loadDataWithBaseURL.
        val contentText = inputDescContent
        // Null, empty or whitespace-only content hides this whole view, not just its children.
        if (contentText.isNullOrBlank()) {
            this.visibility = View.GONE
        } else if (inputDescStyle.equals("html", ignoreCase = true)) {
            binding.parameterInputDescriptionText.visibility = View.GONE
            binding.htmlDescriptionWebview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            binding.htmlDescriptionWebview.isVerticalScrollBarEnabled = false
            binding.htmlDescriptionWebview.loadDataWithBaseURL(null, contentText, "text/html", "utf-8", null)
            binding.htmlDescriptionWebview.visibility = View.VISIBLE
        } else {
            // Each branch hides the other child, so at most one of the two is visible.
            binding.htmlDescriptionWebview.visibility = View.GONE
            binding.parameterInputDescriptionText.text = inputDescContent
            binding.parameterInputDescriptionText.visibility = View.VISIBLE
        }
    }
}
