/*
 * Picks and shows the dialog for each of three DeepLinkError subtypes, each under its own fragment
 * tag. It also holds the string keys that the dialogs use for their arguments and result bundles.
 * The dialogs write an ErrorResult name under ERROR_RESULT_KEY, and ErrorDialog posts the bundle
 * when the dialog is dismissed.
 */
package app.deeplink

import androidx.fragment.app.FragmentManager
import com.zennetec.mobilesky.deeplink.DeepLinkError

/**
 * Translates [DeepLinkError] objects to their respective UI error scenarios.
 */
class ErrorDialogRouter {
    // Outcome of an error dialog, stored under ERROR_RESULT_KEY in its fragment result
    enum class ErrorResult{
        /**
         * Default set in ErrorDialog.onCreateDialog, so it stays when no button listener changes
         * the result.
         */
        ON_CANCELLED,
        ON_LOAD_INTERNAL,
        ON_LOAD_EXTERNAL,
        ON_SWITCH_INSTANCE
    }

    /**
     * Display the appropriate dialogs depending on the [DeepLinkError] type
     */
    fun showError(deepLinkError: DeepLinkError, fragmentManager: FragmentManager) {
        when(deepLinkError) {
            is DeepLinkError.UniversalLinksFeatureDisabledError -> {
                UlinkDisabledDialog.newInstance(deepLinkError.url).show(fragmentManager, ERROR_DIALOG_UPDATE_TAG)
            }
            is DeepLinkError.InstanceMismatchError -> {
                InstanceMismatchDialog.newInstance(
                    deepLinkError.innerLinkUrl,
                    deepLinkError.deepLinkUrl,
                    deepLinkError.instanceUrl,
                    deepLinkError.instanceName
                ).show(fragmentManager, ERROR_DIALOG_INSTANCE_MISMATCH_TAG)
            }
            is DeepLinkError.ExternalLinkError -> {
                ExternalUrlErrorDialog.newInstance(deepLinkError.url).show(fragmentManager, ERROR_DIALOG_EXTERNAL_TAG)
            }
        }
    }

    companion object {
        const val ERROR_RESULT_KEY = "error_result_key"
        const val EXTERNAL_URL_KEY = "external_url_key"
        const val ERROR_ENVIRONMENT_URL_KEY = "error_environment_url_key"
        const val ERROR_ENVIRONMENT_NAME_KEY = "error_environment_name_key"
        const val SWITCH_INSTANCE_URL_KEY = "switch_instance_url_key"
        /**
         * Request key that ErrorDialog.onDismiss passes to setFragmentResult, so a listener must
         * register with this key on the activity's support fragment manager.
         */
        const val DEEP_LINK_ERROR_REQUEST_KEY = "deep_link_error_request_key"

        /**
         * These tags are only passed to show, where they label each dialog fragment.
         */
        private const val ERROR_DIALOG_UPDATE_TAG = "universal_links_disabled_tag"
        private const val ERROR_DIALOG_INSTANCE_MISMATCH_TAG = "instance_mismatch_tag"
        private const val ERROR_DIALOG_EXTERNAL_TAG = "universal_links_external_url_tag"
    }
}
