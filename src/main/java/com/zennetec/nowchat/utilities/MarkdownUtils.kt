package com.zennetec.nowchat.utilities

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns the markdown and HTML of message texts into styled text: **bold**, *italic*, [links](url)
 * and line breaks.
 */
class MarkdownUtils {
    fun toSpanned(text: String): Spanned {
        val html = text
            .replace(Regex("""\*\*(.+?)\*\*"""), "<b>$1</b>")
            .replace(Regex("""(?<!\*)\*(?!\*)(.+?)(?<!\*)\*(?!\*)"""), "<i>$1</i>")
            .replace(Regex("""\[([^\]]+)]\(([^)]+)\)"""), "<a href=\"$2\">$1</a>")
            .replace("\n", "<br/>")
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
