/*
 * Builds the view holder that shows one HTML card in the chat list, loading either a URL or inline
 * HTML into a WebView. The inner holder reads the control's WebView client, chrome client, base
 * URL and URL helper. configure creates the holder, and its init sets up cookies, clients and
 * settings once. bind then loads content each time a model is attached. theme does nothing here,
 * so the card gets no themed background.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.CookieManager

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlHtmlCardBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel

/**
 * Basically the same as OutputHtmlInlineControl, but with a different layout.
 */
class OutputHtmlInlineCardControl(
    private val outputwebViewClient: OutputHtmlWebViewClient,
    private val chromeClient: OutputHtmlWebChromeClient,
    val baseUrl: String,
    val urlUtils: UrlUtils
) :
    InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): OutputHtmlCardViewHolder {
        return OutputHtmlCardViewHolder(inlineControlContainerBinding, composeView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    inner class OutputHtmlCardViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) :
        InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_html_card, composeView) {
        private val binding = InlineControlHtmlCardBinding.bind(holderView)

        override fun bind(
            model: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // A null model, or one of any other type, skips loading entirely, so the WebView keeps
            // showing whatever it last loaded.
            if (model is OutputHtmlCardViewModel) {
                if (model.isUrl) {
                    binding.webview.loadUrl(urlUtils.absolutePathifyUrlString(model.content))
                } else {
                    // Inline HTML gets baseUrl as its origin, so relative links and resources in
                    // the markup resolve against that address.
                    binding.webview.loadDataWithBaseURL(baseUrl, model.content, "text/html", "utf-8", null)
                }
                // A transparent background lets the container behind the card show through
                // wherever the page paints nothing.
                binding.webview.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        override fun theme(themingManager: ThemingManager) {
        }

        init {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // The accept flag above applies to the whole process, but third-party cookies are
            // granted per WebView, so this call is tied to this holder's view.
            cookieManager.setAcceptThirdPartyCookies(binding.webview, true)
            binding.webview.setWebViewClient(outputwebViewClient)
            binding.webview.settings.setSupportMultipleWindows(true)
            binding.webview.setWebChromeClient(chromeClient)
            binding.webview.isVerticalScrollBarEnabled = false
            binding.webview.settings.javaScriptEnabled = true
            binding.webview.settings.setSupportZoom(false)
        }
    }
}
