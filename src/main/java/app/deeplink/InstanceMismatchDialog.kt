/*
 * Error dialog for a link that points to an instance other than the current one. It offers to
 * switch instance, to load the inner URL externally, or to cancel. newInstance stores four strings
 * in the fragment arguments, and the getters read them back when the dialog is built. The positive
 * listener writes ON_SWITCH_INSTANCE together with the instance URL, instance name and deep link
 * URL into resultBundle. The negative listener writes ON_LOAD_EXTERNAL with the inner URL, and
 * ErrorDialog posts the bundle on dismiss.
 */
package app.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import app.deeplink.ErrorDialogRouter.Companion.ERROR_ENVIRONMENT_NAME_KEY
import app.deeplink.ErrorDialogRouter.Companion.ERROR_ENVIRONMENT_URL_KEY
import app.deeplink.ErrorDialogRouter.Companion.ERROR_RESULT_KEY
import app.deeplink.ErrorDialogRouter.Companion.EXTERNAL_URL_KEY
import app.deeplink.ErrorDialogRouter.Companion.SWITCH_INSTANCE_URL_KEY
import app.deeplink.ErrorDialogRouter.ErrorResult.ON_LOAD_EXTERNAL
import app.deeplink.ErrorDialogRouter.ErrorResult.ON_SWITCH_INSTANCE
import com.zennetec.requestor.mam.intune.R

/**
 * Error dialog displayed when an Ulink is pointing to a different instance than the one the app is
 * logged into.
 */
class InstanceMismatchDialog : ErrorDialog() {
    override val message: CharSequence
        get() {
            // A missing instance name is passed to the string format as a null argument.
            return getString(R.string.internal_link_routing_error_dialog_instance_switch_error_message, arguments?.getString(ARG_KEY_INSTANCE_NAME))
        }

    override val positiveButtonText: CharSequence
        get() {
            return getString(R.string.internal_link_routing_error_dialog_instance_switch_error_login)
        }

    override val positiveClickListener: DialogInterface.OnClickListener?
        get() {
            // Overwrites the ON_CANCELLED default. The dialog then dismisses, and
            // ErrorDialog.onDismiss posts these four entries.
            return DialogInterface.OnClickListener { _, _ ->
                resultBundle.putString(
                    ERROR_RESULT_KEY,
                    ON_SWITCH_INSTANCE.name
                )
                resultBundle.putString(
                    ERROR_ENVIRONMENT_URL_KEY,
                    arguments?.getString(ARG_KEY_INSTANCE_URL)
                )
                resultBundle.putString(
                    ERROR_ENVIRONMENT_NAME_KEY,
                    arguments?.getString(ARG_KEY_INSTANCE_NAME)
                )
                resultBundle.putString(
                    SWITCH_INSTANCE_URL_KEY,
                    arguments?.getString(ARG_KEY_DEEP_LINK_URL)
                )
            }
        }

    override val negativeButtonText: CharSequence
        get() {
            return getString(R.string.internal_link_routing_error_dialog_ulink_dialog_view_on_mobile_web)
        }

    override val negativeClickListener: DialogInterface.OnClickListener?
        get() {
            // Only ERROR_RESULT_KEY and EXTERNAL_URL_KEY are set, and the value is the inner URL,
            // not the deep link URL.
            return DialogInterface.OnClickListener { _, _ ->
                resultBundle.putString(
                    ERROR_RESULT_KEY,
                    ON_LOAD_EXTERNAL.name
                )
                resultBundle.putString(EXTERNAL_URL_KEY, arguments?.getString(ARG_KEY_INNER_URL))
            }
        }

    /**
     * Cancel keeps the null listener, so it dismisses the dialog and the ON_CANCELLED default is
     * posted.
     */
    override val neutralButtonText: CharSequence
        get() {
            return getString(com.zennetec.nowchat.R.string.cancel)
        }

    companion object {
        private const val ARG_KEY_DEEP_LINK_URL = "arg_key_deep_link_url"
        private const val ARG_KEY_INNER_URL = "arg_key_inner_url"
        private const val ARG_KEY_INSTANCE_URL = "arg_key_instance_url"
        private const val ARG_KEY_INSTANCE_NAME = "arg_key_instance_name"

        fun newInstance(
            innerUrl: String,
            deepLinkUrl: String,
            instanceUrl: String?,
            instanceName: String?
        ): InstanceMismatchDialog {
            // Fragment arguments survive recreation of the fragment, unlike constructor fields,
            // which is why the getters read these values from them.
            return InstanceMismatchDialog().apply {
                arguments = bundleOf(
                    ARG_KEY_INNER_URL to innerUrl,
                    ARG_KEY_DEEP_LINK_URL to deepLinkUrl,
                    ARG_KEY_INSTANCE_URL to instanceUrl,
                    ARG_KEY_INSTANCE_NAME to instanceName
                )
            }
        }
    }
}
