package com.zennetec.nowchat.utilities

import android.content.Context
import android.net.Uri
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.helpers.UrlUtils

/**
 * Opens the links of chat messages. The host app decides how: it receives the absolute uri.
 */
class LinkLauncher(
    private val urlUtils: UrlUtils,
    private val nowChat: NowChat
) {
    fun launch(context: Context, link: String) {
        launch(context, Uri.parse(urlUtils.absolutePathifyUrlString(link)))
    }

    fun launch(context: Context, uri: Uri) {
        nowChat.nowChatCallback.loadUri(uri, context)
    }
}
