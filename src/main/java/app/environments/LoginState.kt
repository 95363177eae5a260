package app.environments

import com.zennetec.sdk.rest.responces.SubdomainLinkedToEmail

sealed class LoginState {
    object Idle : LoginState()
    data class SingleSubdomainFetched(val subdomain: SubdomainLinkedToEmail) : LoginState()
    data class MultipleSubdomainsFetched(val subdomains: List<SubdomainLinkedToEmail>) : LoginState()
    /**
     * Set with noInstancesFound for an empty lookup result, or with the throwable of a failed
     * request.
     */
    data class OnError(val noInstancesFound: Boolean = false, val throwable: Throwable? = null) : LoginState()
}
