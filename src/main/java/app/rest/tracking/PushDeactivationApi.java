/*
 * Retrofit POST that removes a push installation. The leading slash resolves the path from the
 * host root, dropping any path on the base URL, and appName fills its path segment.
 */
package app.rest.tracking;

import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import io.reactivex.Completable;

public interface PushDeactivationApi {

  @POST("/api/now/v1/push/{appName}/removeInstallation")
  Completable deactivateInstallation(@Header("Authorization") String basicAuthCredentials,
      @Path("appName") String appName, @Body PostPushNotificationDeactivateBody body);
}
