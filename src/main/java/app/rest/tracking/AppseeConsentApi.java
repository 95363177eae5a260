package app.rest.tracking;

import com.zennetec.sdk.rest.responces.AppseeConsentRequirements;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AppseeConsentApi {

  @GET
  yn.v_2<AppseeConsentRequirements> getAppseeConsentRequirements(@Url String url,
      @Query("api_key") String apiKey,
      @Query("api_auth") String apiAuth,
      @Query("instance_id") String instanceId);
}
