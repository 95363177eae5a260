/*
 * Decrypts a byte message with a password-derived key. decrypt splits the message into a salt, an
 * IV and ciphertext. deriveKey turns the passphrase and salt into a key, and the Cipher then
 * decrypts the remaining bytes.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.layers.network.ServerSettings;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

    /**
     * The key is derived with 1000 rounds into a 128-bit key; ivLength also sets the salt size, so
     * both header fields are 16 bytes.
     */
    private static int iterations = 1000;
    private static int ivLength = 16;
    private static int keyBits = 128;

    public static byte[] decrypt(byte[] message, String passphrase) throws Exception {

        Cipher cipher = Cipher.getInstance(RegexUtils.decode(""));
        byte[] salt = new byte[ivLength];
        // The layout is salt, then IV, then ciphertext. For a 48-byte message, bytes 0-15 are the
        // salt, 16-31 the IV and 32-47 the 16 ciphertext bytes. A message shorter than 32 bytes
        // makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(message, 0, salt, 0, ivLength);

        byte[] iv = new byte[ivLength];
        System.arraycopy(message, ivLength, iv, 0, ivLength);

        cipher.init(Cipher.DECRYPT_MODE, deriveKey(passphrase, salt), new IvParameterSpec(iv));

        return cipher.doFinal(message, ivLength * 2, message.length - (ivLength * 2));
    }

    private static SecretKey deriveKey(String passphrase, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {

        SecretKeyFactory factory = SecretKeyFactory.getInstance(ServerSettings.unscramble(""));
        // The factory's key bytes are rewrapped in a SecretKeySpec so the Cipher gets a key tagged
        // with its own algorithm name rather than the derivation one.
        SecretKey key = factory.generateSecret(new PBEKeySpec(passphrase.toCharArray(), salt, iterations, keyBits));

        return new SecretKeySpec(key.getEncoded(), RegexUtils.decode(""));
    }
}
