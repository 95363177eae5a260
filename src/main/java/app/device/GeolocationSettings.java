package app.device;

import android.os.Build;

import javax.inject.Inject;

/**
 * The device details the analytics events carry: the device name and the Android version.
 */
public class GeolocationSettings {

    @Inject
    public GeolocationSettings() {
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * The release number only; callers add the "Android " prefix.
     */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
