/*
 * Holds a value that reads as null once more than ttl elapsed-realtime units have passed since the
 * last setValue. setTtl also affects a value already stored, because expiry is recomputed on every
 * check.
 */
package com.zennetec.analytics.internal.utils.expirable;

import com.zennetec.analytics.internal.utils.DeviceUtils;

public final class ExpirableValue<T> {
    private T value = null;
    private long timestamp;
    private long ttl;

    public ExpirableValue(long ttl) {
        this.ttl = ttl;
    }

    @SuppressWarnings("unused")
    public void setValue(T value) {
        this.value = value;
        this.timestamp = DeviceUtils.getElapsedRealtime();
    }

    @SuppressWarnings("unused")
    public T getValue() {
        if (isExpired())
            return null;
        return value;
    }

    public boolean isExpired() {
        // With ttl 5000 and a set at 10000, a check at 15000 gives 5000, which is not over ttl, so
        // the value is still valid; at 15001 it has expired.
        return DeviceUtils.getElapsedRealtime() - timestamp > ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    @SuppressWarnings("unused")
    public long getTtl() {
        return ttl;
    }

    // Reverses an alternating two-key XOR applied from the end of the string
    public static String decode(Object object) {
        String encrypted = (String) object;
        char[] chars = new char[encrypted.length()];
        for (int i = encrypted.length() - 1; i >= 0; i--) {
            char c0 = encrypted.charAt(i);
            // The post-decrement consumes the pair's second index. With an odd length, the first
            // character takes the 0x1a key.
            chars[i--] = (char) (c0 ^ 0x1a);
            if (i >= 0) {
                char c1 = encrypted.charAt(i);
                chars[i] = (char) (c1 ^ 5);
            }
        }
        return new String(chars);
    }
}
