/*
 * Builds and sends a device-registration request that carries a location. uploadGeolocation first
 * resolves a device ID from the FCM token through DeviceIdProvider, then asks the same provider to
 * build the request for the stored Context. It stamps the coordinates and time on the request and
 * hands it to SuperGlideApi.registerMobileDevice. Failures before the network call are returned as
 * Single.error rather than thrown.
 */
package app.rest.tracking;

import android.annotation.SuppressLint;
import android.content.Context;

import app.device.DeviceIdProvider;
import logging.Logger;

import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;
import com.zennetec.sdk.rest.responces.LocationPostResponse;

import java.util.Date;
import io.reactivex.Single;

public class GeolocationUploadHelper {
    private DeviceIdProvider deviceIdProvider;
    private SuperGlideApi apiService;
    private Context context;

    public GeolocationUploadHelper(DeviceIdProvider deviceIdProvider, SuperGlideApi apiService, Context context) {
        super();
        Logger.info("Creating GeolocationUploadHelper");
        this.deviceIdProvider = deviceIdProvider;
        this.apiService = apiService;
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public Single<LocationPostResponse> uploadGeolocation(Double latitude, Double longitude, String fcmToken, Long timeMillis) {
        Logger.info("Request to upload geolocation: %s %s %s", latitude, longitude, timeMillis);
        String deviceId;
        // A null token skips the ID lookup and continues with a null device ID; whether a request
        // can still be built then depends on createDeviceInfoRequest.
        if (fcmToken != null) {
            try {
                deviceId = deviceIdProvider.getDeviceId(fcmToken);
            } catch (Exception e) {
                Logger.error(e);

                // Fall back to the first 40 characters of the token as device ID
                if(fcmToken.length() < 40){
                    return Single.error(new Throwable("Unable to determine device ID, not posting geolocation"));
                }else{
                    deviceId = fcmToken.substring(0, 40);
                }
            }
        } else {
            Logger.warn("Unable to retrieve a FCM token");
            deviceId = null;
        }

        MobileDeviceInfoRequest mobileDeviceInfoRequest = deviceIdProvider.createDeviceInfoRequest(context, deviceId);
        if (mobileDeviceInfoRequest != null) {
            // timeMillis is unboxed to build the Date, so it must not be null here.
            mobileDeviceInfoRequest.setLocation(latitude, longitude, new Date(timeMillis));
            Logger.info("uploading geolocation");
            return apiService.registerMobileDevice(mobileDeviceInfoRequest);
        } else {
            return Single.error(new Exception("Unable to create location upload request"));
        }
    }
}
