package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Identifies this device to the instance: a 40-character id derived from the push token, and the
 * device and app details sent with it.
 */
public class DeviceIdProvider {

    @Inject
    public DeviceIdProvider() {
    }

    /**
     * The SHA-1 of the token, in lower-case hex.
     */
    public String getDeviceId(String fcmToken) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] hash = digest.digest(fcmToken.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : hash) {
            builder.append(String.format(Locale.US, "%02x", b));
        }
        return builder.toString();
    }

    /**
     * Null when the app's own package information cannot be read.
     */
    public MobileDeviceInfoRequest createDeviceInfoRequest(Context context, String deviceId) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Locale locale = Locale.getDefault();
        return new MobileDeviceInfoRequest(
                Build.VERSION.RELEASE,
                Build.DEVICE,
                Build.MANUFACTURER + " " + Build.MODEL,
                deviceId,
                packageInfo.versionName,
                context.getPackageName(),
                String.valueOf(packageInfo.versionCode),
                locale.toString(),
                locale.getLanguage(),
                TimeZone.getDefault().getID());
    }
}
