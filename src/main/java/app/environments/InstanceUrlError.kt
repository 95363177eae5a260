/*
 * Models the ways an instance URL can be rejected; each subclass fixes the string resource for its
 * message, and only InvalidUrlError carries a cause.
 */
package app.environments

import androidx.annotation.Nullable
import androidx.annotation.StringRes
import com.zennetec.requestor.mam.intune.R

sealed class InstanceUrlError(
    @get:StringRes val code: Int,
    @get:Nullable val cause: Throwable? = null
) {
    class MissingUrlError : InstanceUrlError(R.string.err_missing_url)

    class InvalidUrlError(cause: Throwable) : InstanceUrlError(R.string.err_invalid_url, cause)

    class UnsupportedVersionError : InstanceUrlError(R.string.err_unsupported_version)

    class InsecureUrlError : InstanceUrlError(R.string.err_insecure_url)

    /**
     * Carries the redirect target instead of a message, so its code of -1 is not a string
     * resource.
     */
    class RedirectError(val url: String) : InstanceUrlError(-1)
}
