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
        StrictMode.ThreadPolicy.Builder builder1 = new StrictMode.ThreadPolicy.Builder()
            .detectAll().penaltyLog();
        StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder().detectAll()
            .penaltyLog();
        // Detect non-SDK API usage where the platform supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder2.permitNonSdkApiUsage().detectNonSdkApiUsage().penaltyLog();
        }
        
        builder1.penaltyFlashScreen();
        
        StrictMode.setThreadPolicy(builder1.build());
        StrictMode.setVmPolicy(builder2.build());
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
