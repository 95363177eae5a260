package app.links

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Composer used to send emails opening an email client
 */
class EmailComposer : EmailSender {
    private val mailtoScheme = "mailto:"
    override fun send(
        context: Context,
        to: String,
        subject: String?,
        extra: String?,
        body: String?,
        messageRes: Int,
        chooserTitleRes: Int
    ) {
        // Use SENDTO to give exclusive control to the Android Email client
        // rather than allowing other protocol services (like text messaging)
        val emailIntent = buildEmailIntent(to, subject, body) ?: return

        // Keep the email client out of the activity history
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        // If no app can handle SENDTO with the mailto URI, show the toast instead of the chooser.
        emailIntent.resolveActivity(context.packageManager)?.let {
            val title = context.getString(chooserTitleRes)
            val chooserIntent = Intent.createChooser(emailIntent, title)

            // Starting an activity from a non-activity context requires a new task
            if (context !is Activity) {
                // Starting an activity from a non-activity context requires a new task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(chooserIntent)
        } ?: kotlin.run {
            // Show toast explaining the lack of support
            Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A null or empty address yields null, and send then returns without any toast.
     */
    internal fun buildEmailIntent(email: String?, subject: String?, body: String?): Intent? {
        return if (!(email.isNullOrEmpty())) {
            // The URI is only the bare "mailto:" scheme. The recipient is passed through
            // EXTRA_EMAIL as a one-element array.
            Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoScheme)).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
            }
        } else {
            null
        }
    }
}
