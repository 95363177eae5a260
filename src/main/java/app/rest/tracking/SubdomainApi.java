package app.rest.tracking;

import com.zennetec.sdk.rest.bodies.GetSubdomainsLinkedToEmailBody;
import com.zennetec.sdk.rest.responces.SubdomainsLinkedToEmailResponse;
import com.zennetec.sdk.rest.responces.SysIdOfEmailResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Both calls send the same body type to a URL chosen per call.
 */
public interface SubdomainApi {

  @POST
  yn.v_2<SysIdOfEmailResponse> getSysIdOfEmail(@Url String url, @Body GetSubdomainsLinkedToEmailBody getSubdomainsLinkedToEmailBody);

  @POST
  yn.v_2<SubdomainsLinkedToEmailResponse> getLinkedSubdomains(@Url String url, @Body GetSubdomainsLinkedToEmailBody getSubdomainsLinkedToEmailBody);
}
