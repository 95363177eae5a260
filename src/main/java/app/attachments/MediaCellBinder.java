/*
 * Renders a media cell's HTML in a video-capable WebView, using a fullscreen-video chrome client,
 * a shared MediaHtmlWebViewClient, a fixed user agent and a base URL. bindCell wires these onto
 * the view on each bind and then loads the HTML, wrapping bare fragments in a document first. In
 * non-interactive mode, a long press asks the WebView for the pressed link's address. That address
 * comes back through copyHandler and is copied to the clipboard with a toast.
 */
package app.attachments;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.zennetec.mobilesky.ui.documents.templates.cells.MediaHtmlWebViewClient;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;

import app.databinding.CellMediaHtmlBinding;
import app.theme.ThemeColors2;
import app.util.ClipboardHelper;
import app.webview.FullscreenVideoChromeClient;

import java.nio.charset.StandardCharsets;

public class MediaCellBinder extends BaseCellViewHolder<CellMediaHtmlBinding, MediaCell> {
    private final Context context;
    private boolean interactive = false;
    private final String baseUrl;
    private final View parentView;
    private final ViewGroup parentGroup;
    private final String userAgent;
    /**
     * The handler is bound to the main looper, so the clipboard write and the toast run on the UI
     * thread. It acts only on messages whose data holds a non-null "url" entry.
     */
    private final Handler copyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.getData() != null && msg.getData().containsKey("url")) {
                final String url = (String) msg.getData().get("url");
                if (url != null) {
                    ClipData clip = ClipData.newPlainText("url", url);
                    ClipboardHelper.setClipboard(context, clip);
                    Toast.makeText(context, context.getResources().getText(R.string.clipboard_text_copied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    private final MediaHtmlWebViewClient webViewClient;

    MediaCellBinder(Context context, CellMediaHtmlBinding binding, View parentView, ViewGroup parentGroup, ThemeColors2 theme, boolean interactive, String baseUrl, String userAgent, MediaHtmlWebViewClient webViewClient) {
        super(binding, null, theme);
        this.context = context;
        this.interactive = interactive;
        this.baseUrl = baseUrl;
        this.parentView = parentView;
        this.parentGroup = parentGroup;
        this.userAgent = userAgent;
        this.webViewClient = webViewClient;
    }

    /**
     * Returning false lets the WebView's own long-press handling go ahead. When interactive is
     * true, returning true consumes the press so nothing else reacts to it.
     */
    private boolean onLongClick(CellMediaHtmlBinding binding, View view){
        if(!interactive){
            WebView.HitTestResult result = binding.webView.getHitTestResult();
            // Long press on a link: copy its URL via the handler
            if(result != null && result.getType() == 7){
                Message msg = copyHandler.obtainMessage();
                // The message's target is copyHandler. The WebView puts the link under "url" in
                // the message data and sends it there.
                binding.webView.requestFocusNodeHref(msg);
            }
            return false;
        }
        return true;
    }

    // Wraps HTML fragments in a complete document.
    private String wrapHtml(String str){
        // Text under 9 characters comes back unwrapped. For example, "<b>x</b>" (8 characters) is
        // returned as is, while "<p>Hi</p>" (9 characters) fails both prefix checks and is
        // wrapped.
        if(str == null || str.length() < 9)return str;
        final String html = str.substring(0, 9);
        // The prefix check ignores case and looks only at the first 9 characters, which is exactly
        // the length of "<!doctype". Leading whitespace before "<html" makes a full document count
        // as a fragment.
        return !html.toLowerCase().startsWith("<html") && !html.toLowerCase().startsWith("<!doctype") ? "<!DOCTYPE html>\n<html>\n<body>\n" + str + "\n</body>\n</html>" : str;
    }



    @Override
    protected void bindCell(final MediaCell cell, final CellMediaHtmlBinding binding) {
        final VideoEnabledWebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(userAgent);
        FullscreenVideoChromeClient chromeClient = new FullscreenVideoChromeClient(context, parentView, parentGroup, null, webView);
        // The container's description is set before the null checks below, with "empty" used when
        // the title is null.
        final String title = cell.getTitle() != null ? cell.getTitle() : "empty";
        binding.container.setContentDescription("html-cell-" + title);
        MediaModel media = cell.getMedia();
        // Without media or HTML, binding stops here, and the title and web view keep their
        // previous state.
        if(media == null)return;
        String html = media.getHtml();
        if(html == null)return;

        if(TextUtils.isEmpty(cell.getTitle()))binding.title.setVisibility(View.GONE);
        else{
            binding.title.setText(cell.getTitle());
            binding.title.setVisibility(View.VISIBLE);
        }

        binding.webView.setWebChromeClient(chromeClient);
        webViewClient.initialize(binding.webView);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setOnLongClickListener(view -> onLongClick(binding, view));
        // Relative URLs in the HTML resolve against baseUrl. The media's content type is passed as
        // the MIME type, UTF-8 as the encoding, and no history URL is given.
        binding.webView.loadDataWithBaseURL(baseUrl, wrapHtml(html), media.getContentType(), StandardCharsets.UTF_8.name(),null);
    }
}
