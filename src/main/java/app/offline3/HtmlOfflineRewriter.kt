/*
 * Rewrites HTML for offline viewing. rewriteHtml parses the page with Jsoup, takes the src of
 * every video, img and iframe (or of a nested source element), and asks needsReplacement about it.
 * When the answer is yes, the tag becomes a grey placeholder box with the cloud image and the
 * offline text. Relative sources are joined to the environment URL before the attachment service
 * is asked about them.
 */
package app.offline3

import android.text.TextUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class HtmlOfflineRewriter(private val offlineAttachmentsRepository: AttachmentSyncService) {

    private fun createOfflinePlaceholder(offlineString: String, cloudsImage: String) =
            Element("div")
                    .attr("style", "background-color:#f1f1f1; text-align:center; border-radius:8px; padding-top:46px; padding-bottom:46px; max-width:343px; margin-top: 8px; margin-bottom: 8px")
                    .appendChild(Element("img")
                            .attr("src", cloudsImage)
                            .attr("width", "60px")
                    ).appendChild(Element("div")
                            .attr("style", "margin-top: 20px; font-family: sans-serif; color: #637274; font-weight: normal")
                            .text(offlineString)
                    )

    private fun getSourceSrc(mediaTag: Element): String {
        return mediaTag.select("source").attr("src")
    }

    /**
     * Falls back to the src of a nested source element when the tag has none of its own; an empty
     * result means no source.
     */
    private fun getImageSrc(mediaTag: Element): String? {
        val src = mediaTag.attr("src")
        return if (TextUtils.isEmpty(src)) {
            getSourceSrc(mediaTag)
        } else {
            src
        }
    }

    private fun hasScheme(src: String): Boolean {
        return src.contains(":")
    }

    private fun isAttachmentMissing(src: String): Boolean {
        return offlineAttachmentsRepository.getSetting(src) != null
    }

    private fun needsReplacement(environmentUrl: String, src: String?, cloudsImage: String): Boolean {
        return when {
            // Empty and data-prefixed sources, and the placeholder image itself, are left alone.
            // Other tags are replaced only when getSetting returns null for the resolved URL.
            src == null || src == "" || src.startsWith("data") -> false
            src == cloudsImage -> false
            hasScheme(src) -> !isAttachmentMissing(src)
            else -> !isAttachmentMissing(resolveUrl(src, environmentUrl))
        }
    }

    /**
     * Example: src "img/a.png" or "/img/a.png" with environment "E" both give "E/img/a.png".
     */
    private fun resolveUrl(src: String, environmentUrl: String): String {
        return environmentUrl +
                (if (src.startsWith("/")) "" else "/") +
                        src
    }

    fun rewriteHtml(html: String, environmentURl: String, offlineString: String, offlineCloud: String): String {
        val document = Jsoup.parse(html)
        val mediaTag = document.select("video,img,iframe")
        mediaTag.forEach { tag: Element ->
            val imageSrc = getImageSrc(tag)
            if (needsReplacement(environmentURl, imageSrc, offlineCloud)) {
                tag.replaceWith(createOfflinePlaceholder(offlineString, offlineCloud))
            }
        }
        return document.html()
    }
}
