/*
 * Retrofit call for consent requirements: the caller supplies the full URL, and key, auth and
 * instance id become query parameters.
 */
package app.rest.tracking;

import com.zennetec.sdk.rest.responces.AppseeConsentRequirements;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import io.reactivex.Single;

public interface AppseeConsentApi {

  @GET
  Single<AppseeConsentRequirements> getAppseeConsentRequirements(@Url String url,
      @Query("api_key") String apiKey,
      @Query("api_auth") String apiAuth,
      @Query("instance_id") String instanceId);
}
