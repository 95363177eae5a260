/*
 * Retrofit treats the trailing Continuation as a suspend call; the URL is supplied per call and
 * the token travels in a custom header.
 */
package app.rest.tracking;

import com.zennetec.sdk.rest.responces.PreAuthResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface PreAuthApi {

  @GET
  Object getPreAuth(@Url String url, @Header("glide_tdn_tkn") String basicAuthorization, Continuation<? super PreAuthResponse> continuation);
}
