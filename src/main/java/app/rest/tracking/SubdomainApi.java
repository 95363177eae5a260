/*
 * Two Retrofit POSTs to caller-supplied URLs that share one body type,
 * GetSubdomainsLinkedToEmailBody. One returns the SysIdOfEmailResponse for an email and the other
 * the subdomains linked to it, each as a Single.
 */
package app.rest.tracking;

import com.zennetec.sdk.rest.bodies.GetSubdomainsLinkedToEmailBody;
import com.zennetec.sdk.rest.responces.SubdomainsLinkedToEmailResponse;
import com.zennetec.sdk.rest.responces.SysIdOfEmailResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.Single;

public interface SubdomainApi {

  @POST
  Single<SysIdOfEmailResponse> getSysIdOfEmail(@Url String url, @Body GetSubdomainsLinkedToEmailBody getSubdomainsLinkedToEmailBody);

  @POST
  Single<SubdomainsLinkedToEmailResponse> getLinkedSubdomains(@Url String url, @Body GetSubdomainsLinkedToEmailBody getSubdomainsLinkedToEmailBody);
}
