package app.links

import android.content.Context

/**
 * Sends an email through an email app.
 */
interface EmailSender {
    /**
     * Opens an email app on a message to [to]; [messageRes] is shown when no app can send it and
     * [chooserTitleRes] titles the app chooser.
     */
    fun send(
        context: Context,
        to: String,
        subject: String?,
        extra: String?,
        body: String?,
        messageRes: Int,
        chooserTitleRes: Int,
    )
}
