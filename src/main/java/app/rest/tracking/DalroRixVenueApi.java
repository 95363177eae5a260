package app.rest.tracking;

import com.dalrorix.sdk.models.MPIVenueResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DalroRixVenueApi {

  /**
   * An absolute URL passed here replaces the base URL for this call.
   */
  @GET
  yn.v_2<MPIVenueResponse> getVenue(@Url String url);
}
