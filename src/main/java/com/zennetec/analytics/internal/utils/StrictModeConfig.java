package com.zennetec.analytics.internal.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

public final class StrictModeConfig {
    
    /**
     * Private constructor to prevent creation of instances of this utility class.
     */
    private StrictModeConfig() {
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enableStrictMode() {
        StrictMode.ThreadPolicy.Builder threadPolicy = new StrictMode.ThreadPolicy.Builder()
            .detectAll().penaltyLog();
        StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder().detectAll()
            .penaltyLog();
        // Detect non-SDK API usage where the platform supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            vmPolicy.permitNonSdkApiUsage().detectNonSdkApiUsage().penaltyLog();
        }
        
        threadPolicy.penaltyFlashScreen();
        
        StrictMode.setThreadPolicy(threadPolicy.build());
        StrictMode.setVmPolicy(vmPolicy.build());
    }
    
    // Walks the string from the end, xor-ing characters with two alternating keys
    public static String unscramble(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ 0x36);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x40);
        }
        return new String(chars);
    }
}
