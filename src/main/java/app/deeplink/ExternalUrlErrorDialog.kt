/*
 * Defines an error dialog for a URL that could not be loaded in the app. Its negative button
 * records a cancelled outcome in the inherited result bundle.
 */
package app.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.zennetec.requestor.mam.intune.R

class ExternalUrlErrorDialog : ErrorDialog() {

    override val message: CharSequence
        get() = getString(R.string.internal_link_routing_error_dialog_external_url_message)

    /**
     * Only the result name under "error_result_key" is written here. Unlike the universal-link
     * dialog, this one never copies the stored URL into the result.
     */
    override val negativeClickListener: DialogInterface.OnClickListener
        get() = DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString("error_result_key", ErrorDialogRouter.ErrorResult.ON_CANCELLED.name)
        }

    override val negativeButtonText: CharSequence
        get() = getString(com.zennetec.nowchat.R.string.ok)

    override val title: CharSequence
        get() = getString(R.string.internal_link_routing_error_loading_url)

    companion object {
        // The URL goes into the fragment arguments under "arg_key_url". A dialog built with the
        // bare constructor has no arguments at all.
        fun newInstance(url: String): ExternalUrlErrorDialog {
            return ExternalUrlErrorDialog().apply {
                arguments = bundleOf(
                    "arg_key_url" to url
                )
            }
        }
    }
}
