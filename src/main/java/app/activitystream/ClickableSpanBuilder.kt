package app.activitystream

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.UrlLinkHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Turns the links of rich text (notes, field changes, text cells) into spans that open the link
 * the way the app opens links: in-app screens, deep links or the browser.
 */
class ClickableSpanBuilder @Inject constructor(private val urlLinkHandler: UrlLinkHandler) {

    /** The navigation stack of the screen the text is shown in. */
    var destinationStack: DestinationStack? = null

    fun createClickableSpan(span: URLSpan): ClickableSpan {
        val url = span.url
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                urlLinkHandler.openUrl(widget.context, url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { Timber.e(it, "Could not open %s", url) })
            }
        }
    }
}
