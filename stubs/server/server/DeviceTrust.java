// Stand-in for the company's server instance (it can't be had here): device trust. The pre-auth
// answer's DeviceTrust section (whether the instance requires registered devices, whether the
// device that asks is registered), and the check of the network token (glide_tdn_tkn) a registered
// device sends on its calls: the token is signed with the secret its sys_sg_device record got at
// registration (MobileEndpoints.registerDevice); a call with a token no device signed is refused
// with the PA denial the app signs out on. The device record keeps the last call it signed.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class DeviceTrust {

    private static final String HEADER = "glide_tdn_tkn";

    private DeviceTrust() {
    }

    /**
     * DeviceTrustPreAuth: required when glide.device_trust.enabled is true, skippable when
     * glide.device_trust.show_skip is; the pre-auth call's glide_tdn_tkn is the device id the app
     * got at registration.
     */
    static JsonObject preAuth(InstanceServer server, Call call) {
        JsonObject json = new JsonObject();
        json.addProperty("Enabled", "true".equalsIgnoreCase(server.property("glide.device_trust.enabled")));
        json.addProperty("ShowSkip", "true".equalsIgnoreCase(server.property("glide.device_trust.show_skip")));
        String deviceId = call.header(HEADER);
        json.addProperty("DeviceTokenValid", deviceId != null && server.records().get("sys_sg_device", deviceId) != null);
        json.addProperty("TrustedNetwork", false);
        return json;
    }

    /**
     * Checks the network token of a call (the pre-auth and registration calls carry other values
     * in the header); false when it was refused (the answer is sent).
     */
    static boolean check(InstanceServer server, Call call) throws IOException {
        String token = call.header(HEADER);
        if (token == null || call.path.equals("/api/now/sg/pre_auth")
                || call.path.equals("/api/now/preauth/device/register")) {
            return true;
        }
        JsonObject device = signer(server.records(), token);
        if (device == null) {
            call.exchange.getResponseHeaders().set("pa_denial_code", "403.pa");
            call.error(403, "Device not trusted", "The network token is not signed by a registered device");
            return false;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("last_signed_call", call.method + " " + call.path);
        server.records().update("sys_sg_device", Records.text(device, "sys_id"), fields);
        return true;
    }

    /** The device whose secret signed "appId::timestamp::signature" (Base64url), or null. */
    private static JsonObject signer(Records records, String token) {
        String text;
        try {
            text = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int split = text.lastIndexOf("::");
        if (split < 0) {
            return null;
        }
        String prefix = text.substring(0, split);
        byte[] signature = text.substring(split + 2).getBytes(StandardCharsets.UTF_8);
        String appId = prefix.substring(0, Math.max(0, prefix.indexOf("::")));
        for (JsonObject device : records.query("sys_sg_device", "app_name=" + appId)) {
            byte[] expected = Base64.getUrlEncoder().encode(
                    HexFormat.of().formatHex(hmac(Records.text(device, "secret"), prefix)).getBytes(StandardCharsets.UTF_8));
            if (MessageDigest.isEqual(expected, signature)) {
                return device;
            }
        }
        return null;
    }

    private static byte[] hmac(String secret, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
