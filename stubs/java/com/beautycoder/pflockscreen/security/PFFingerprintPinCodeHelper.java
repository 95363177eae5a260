// Stand-in for PFLockScreen's PFFingerprintPinCodeHelper (the library is not served here). The PIN is kept as a SHA-256 digest in Base64 instead of a key store cipher.
package com.beautycoder.pflockscreen.security;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PFFingerprintPinCodeHelper {

    private static PFFingerprintPinCodeHelper instance;

    private PFFingerprintPinCodeHelper() {
    }

    public static synchronized PFFingerprintPinCodeHelper getInstance() {
        if (instance == null) {
            instance = new PFFingerprintPinCodeHelper();
        }
        return instance;
    }

    /** Whether pin encodes to encodedPin. */
    public boolean checkPin(Context context, String encodedPin, String pin) throws PFSecurityException {
        return encodedPin != null && encodedPin.equals(encodePin(context, pin));
    }

    public String encodePin(Context context, String pin) throws PFSecurityException {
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

    /** The digest needs no key, so there always is one. */
    public boolean isPinCodeEncryptionKeyExist() throws PFSecurityException {
        return true;
    }
}
