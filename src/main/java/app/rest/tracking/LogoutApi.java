/*
 * GET logout.do, relative to the base URL, sending the session as a Cookie header.
 */
package app.rest.tracking;

import retrofit2.http.GET;
import retrofit2.http.Header;
import io.reactivex.Completable;

public interface LogoutApi {

  @GET("logout.do")
  Completable logout(@Header("Cookie") String sessionCookie);
}
