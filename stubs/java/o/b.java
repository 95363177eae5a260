// Stand-in for PFLockScreen's PFFingerprintPinCodeHelper, kept under its short name o.b (the library is not served here): c getInstance, a checkPin, b encodePin, d isPinCodeEncryptionKeyExist. The PIN is kept as a SHA-256 digest in Base64 instead of a key store cipher.
package o;

import android.content.Context;
import android.util.Base64;

import com.beautycoder.pflockscreen.security.PFSecurityException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class b {

    private static b instance;

    private b() {
    }

    /** getInstance */
    public static synchronized b c() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** checkPin: whether pin encodes to encodedPin. */
    public boolean a(Context context, String encodedPin, String pin) throws PFSecurityException {
        return encodedPin != null && encodedPin.equals(b(context, pin));
    }

    /** encodePin */
    public String b(Context context, String pin) throws PFSecurityException {
        if (pin == null) {
            throw new PFSecurityException("No pin");
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(pin.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new PFSecurityException(e.getMessage());
        }
    }

    /** isPinCodeEncryptionKeyExist: the digest needs no key, so there always is one. */
    public boolean d() throws PFSecurityException {
        return true;
    }
}
