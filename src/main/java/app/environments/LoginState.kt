package app.environments

import com.zennetec.sdk.rest.responces.SubdomainLinkedToEmail

/**
 * What the email login screen shows: a running lookup, its one or several results, or an error.
 */
sealed class LoginState {

    /**
     * A lookup is running.
     */
    object Idle : LoginState()

    data class SingleSubdomainFetched(val subdomain: SubdomainLinkedToEmail) : LoginState()

    data class MultipleSubdomainsFetched(val subdomains: List<SubdomainLinkedToEmail>) : LoginState()

    /**
     * noInstancesFound is set when the lookup found nothing; otherwise throwable says what failed.
     */
    data class OnError(
        val noInstancesFound: Boolean,
        val throwable: Throwable? = null
    ) : LoginState()
}
