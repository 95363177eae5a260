package app.rest.tracking;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface LogoutApi {

  /**
   * The relative path is resolved against the base URL's last directory.
   */
  @GET("logout.do")
  yn.b logout(@Header("Cookie") String sessionCookie);
}
