/*
 * Defines an error dialog for a universal link that cannot be opened in the app. The positive
 * button offers viewing the link on the mobile web and writes that choice, along with the URL, to
 * the inherited result bundle. The negative button uses a cancel label.
 */
package app.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.zennetec.requestor.mam.intune.R

class UlinkDisabledDialog : ErrorDialog() {

    override val message: CharSequence
        get() = getString(R.string.internal_link_routing_error_dialog_ulink_disabled_error_message)

    override val positiveButtonText: CharSequence
        get() = getString(R.string.internal_link_routing_error_dialog_ulink_dialog_view_on_mobile_web)

    override val positiveClickListener: DialogInterface.OnClickListener
        get() = DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString("error_result_key", ErrorDialogRouter.ErrorResult.ON_LOAD_EXTERNAL.name)
            // The URL comes from "arg_key_url", which newInstance sets. Without those arguments, a
            // null value is stored.
            resultBundle.putString("external_url_key", arguments?.getString("arg_key_url"))
        }

    override val negativeButtonText: CharSequence
        get() = getString(com.zennetec.nowchat.R.string.cancel)

    override val title: CharSequence
        get() = getString(R.string.internal_link_routing_error_dialog_ulink_disabled_title)

    companion object {
        // Creating the dialog through this factory is what makes the URL available to the positive
        // click handler.
        fun newInstance(url: String): UlinkDisabledDialog {
            return UlinkDisabledDialog().apply {
                arguments = bundleOf(
                    "arg_key_url" to url
                )
            }
        }
    }
}
