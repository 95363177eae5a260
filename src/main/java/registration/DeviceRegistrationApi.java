/*
 * Retrofit interface for one POST to the device registration endpoint. The RegistrationRequest is
 * serialized as the request body, and the trailing Continuation makes this a suspending call that
 * resumes the caller with a RegistrationResponse.
 */
package registration;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import registration.model.RegistrationRequest;
import registration.model.RegistrationResponse;

public interface DeviceRegistrationApi {

    /**
     * Registers the device. The token is sent in the {@code glide_tdn_tkn} header.
     */
    @POST("/api/now/preauth/device/register")
    Object registerDevice(@Header("glide_tdn_tkn") String token,
                                     @Body RegistrationRequest authToken,
                                     Continuation<? super RegistrationResponse> $completion);

}
