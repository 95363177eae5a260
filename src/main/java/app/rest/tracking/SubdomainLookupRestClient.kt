/*
 * Looks up the subdomains linked to an email address, either through a fixed central endpoint or
 * by asking a given subdomain for the email's sys id.
 */
package app.rest.tracking

import android.net.Uri
import com.zennetec.sdk.rest.bodies.GetSubdomainsLinkedToEmailBody
import com.zennetec.sdk.rest.responces.SubdomainLinkedToEmail
import com.zennetec.sdk.rest.responces.SubdomainsLinkedToEmailResponse
import io.reactivex.Single

class SubdomainLookupRestClient(private val restService: SubdomainApi) {
    fun fetchSubdomainsByEmail(emailAddress: String): Single<SubdomainsLinkedToEmailResponse> {
        return restService.getLinkedSubdomains(
            "https://aircontroller.vendor.example/api/sn_air_ctrlcore/v1/air_subdomains",
            GetSubdomainsLinkedToEmailBody(emailAddress)
        )
    }

    fun fetchSubdomainsByEmailAndUrl(emailAddress: String, subdomainUrl: String):
            Single<SubdomainsLinkedToEmailResponse> {
        return restService.getSysIdOfEmail(subdomainUrl + "/api/sn_air_core/v1/user/getSysId",
            GetSubdomainsLinkedToEmailBody(emailAddress)).map { response ->
            SubdomainsLinkedToEmailResponse(
                listOf(
                    SubdomainLinkedToEmail(
                        response.sysIdOfEmail.emailSysId,
                        Uri.parse(subdomainUrl).host ?: subdomainUrl,
                        subdomainUrl
                    )
                )
            )
        }
    }
}
