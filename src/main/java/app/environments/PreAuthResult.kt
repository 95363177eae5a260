package app.environments

import com.zennetec.sdk.rest.responces.PreAuthResponse

/**
 * There is no failure state. Only Success carries data.
 */
sealed class PreAuthResult {
    data class Success(val preAuthResponse: PreAuthResponse) : PreAuthResult()
    object Initial : PreAuthResult()
    object Loading : PreAuthResult()
}
