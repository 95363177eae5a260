package app.environments

import com.zennetec.sdk.rest.responces.PreAuthResponse

/**
 * There is no failure state. Only PreAuthSuccess carries data.
 */
sealed class PreAuthResult {
    data class PreAuthSuccess(val preAuthResponse: PreAuthResponse) : PreAuthResult()
    object Initial : PreAuthResult()
    object Loading : PreAuthResult()
}
