/*
 * Builds the view holder that shows one HTML message in the chat list, loading either a URL or
 * inline HTML into a WebView. configure creates an inner holder that uses the control's WebView
 * client, chrome client, base URL and URL helper. The holder's init configures cookies, clients
 * and settings once, and bind loads content for each model attached. Unlike the card variant,
 * theme paints the holder's background container with the bot background style.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.CookieManager

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlHtmlBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel

class OutputHtmlInlineControl(
    private val outputwebViewClient: OutputHtmlWebViewClient,
    private val chromeClient: OutputHtmlWebChromeClient,
    val baseUrl: String,
    val urlUtils: UrlUtils
) :
    InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): OutputHtmlViewHolder {
        return OutputHtmlViewHolder(inlineControlContainerBinding, composeView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    inner class OutputHtmlViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) :
        InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_html, composeView) {
        private val binding = InlineControlHtmlBinding.bind(holderView)

        override fun bind(
            model: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // A null model or one of another type skips loading, so the WebView keeps its previous
            // page.
            if (model is OutputHtmlViewModel) {
                if (model.isUrl) {
                    // When isUrl is set, content is treated as an address to navigate to rather
                    // than as markup.
                    binding.webview.loadUrl(urlUtils.absolutePathifyUrlString(model.content))
                } else {
                    binding.webview.loadDataWithBaseURL(baseUrl, model.content, "text/html", "utf-8", null)
                }
                binding.webview.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            themingManager.themeBackground(
                binding.backgroundContainer,
                ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
            )
        }

        init {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(binding.webview, true)
            // Page-finished, error and navigation handling come from the shared
            // OutputHtmlWebViewClient, which hands every link to the link launcher instead of
            // loading it in this view.
            binding.webview.setWebViewClient(outputwebViewClient)
            binding.webview.settings.setSupportMultipleWindows(true)
            binding.webview.setWebChromeClient(chromeClient)
            binding.webview.isVerticalScrollBarEnabled = false
            // JavaScript must stay on for the script that the WebView client injects after each
            // page finishes.
            binding.webview.settings.javaScriptEnabled = true
            binding.webview.settings.setSupportZoom(false)
        }
    }
}
