/*
 * Two static helpers: a regex match that takes the pattern first and the text second, and a
 * decoder that XORs characters from the end backwards with 0x04 and 0x4C alternately.
 */
package com.zennetec.analytics.internal.utils;

public final class RegexUtils {
    public static boolean matches(String s1, String s2) {
        return s2.matches(s1);
    }

    public static String decode(Object st) {
        String input = (String) st;
        char[] out = new char[input.length()];
        for (int i = (out.length - 1); i >= 0; i--) {
            out[i] = (char) (input.charAt(i) ^ 0x04);
            i--;
            if (i >= 0) {
                out[i] = (char) (input.charAt(i) ^ 0x4C);
            }
        }
        return new String(out);
    }

}
