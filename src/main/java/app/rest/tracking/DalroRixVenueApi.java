/*
 * Retrofit GET of a venue from a caller-supplied full URL, returned as a Single.
 */
package app.rest.tracking;

import com.dalrorix.sdk.models.MPIVenueResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;
import io.reactivex.Single;

public interface DalroRixVenueApi {

  @GET
  Single<MPIVenueResponse> getVenue(@Url String url);
}
