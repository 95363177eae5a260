/*
 * Loads the bundled native library at most once, and only if a device ABI matches one of the
 * checked names, then installs native crash signal handlers. The static nativeLoaded flag is set
 * only after loading succeeds. It makes repeat loads return early and keeps handler installation
 * from running before the library exists. Handler installation runs SignalHandlerInstaller on the
 * main thread and waits for it to finish.
 */
package com.zennetec.analytics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SNAnalyticsNativeExtensions
{

    /**
     * Filled on the first call to getSupportedAbis. If the device reports no ABIs, the list stays
     * empty and is rebuilt on every call.
     */
    private static final List<String> supportedAbis = new ArrayList<String>();
    /**
     * Stays false after a failed load, so a later call tries again.
     */
    private static boolean nativeLoaded = false;

    static void installCrashHandlers()
    {
        // Without the library the native methods cannot be called, so nothing is installed.
        if (!nativeLoaded)
        {
            return;
        }

        try
        {
            // Blocks until the main thread has run the installer. Any Throwable, including Errors,
            // is logged and not rethrown.
            ThreadUtils.postAndAwaitMain(new SignalHandlerInstaller());
        }
        catch (Throwable e)
        {
            AnalyticsLog.logException(e, "couldn't installSignalHandlersNative");
        }
    }

    private static void logCpuAbi()
    {
        Logger.logFormatted(Logger.LEVEL_DEBUG, "Current CPU ABI Architecture: %s", StringUtils.joinIterable(getSupportedAbis(), ","));
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(21)
    private static List<String> getSupportedAbis()
    {
        if (supportedAbis.isEmpty())
        {
            List<String> supportedAbiList = supportedAbis;
            // Before API 21 only CPU_ABI and CPU_ABI2 exist, and blank ones are skipped. From API
            // 21 on, every entry in SUPPORTED_ABIS is added.
            if (Build.VERSION.SDK_INT < 21)
            {
                if (!StringUtils.isBlank(Build.CPU_ABI))
                {
                    supportedAbiList.add(Build.CPU_ABI);
                }

                if (!StringUtils.isBlank(Build.CPU_ABI2))
                {
                    supportedAbiList.add(Build.CPU_ABI2);
                }
            }
            else
            {
                Collections.addAll(supportedAbiList, Build.SUPPORTED_ABIS);
            }
        }

        return supportedAbis;
    }


    private static boolean supportsAbi(String partialAbi)
    {
        for (String supportedAbi : getSupportedAbis())
        {
            // A substring match is enough. For example, "86" matches both "x86" and "x86_64".
            if (supportedAbi.contains(partialAbi) || supportedAbi.equalsIgnoreCase(partialAbi))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean loadNativeLibrary()
    {
        try
        {
            // Once loaded, the method skips everything and returns true.
            if (!nativeLoaded)
            {
                SNAnalyticsNativeExtensions.logCpuAbi();

                // Only load the library when one of the checked ABIs is supported
                if (supportsAbi("") || supportsAbi("mips") || supportsAbi("86"))
                {
                    Logger.logFine(Logger.LEVEL_DEBUG, "Loading SNAnalyticsNativeExtensions (native)");
                    System.loadLibrary("SNAnalyticsNativeExtensions");
                    nativeLoaded = true;
                    // The flag is set first so that installCrashHandlers, which checks it, goes
                    // ahead.
                    installCrashHandlers();
                }
                else
                {
                    Logger.logWithPriority(Logger.LEVEL_DEBUG, "Skipping loading SNAnalytics native extension lib due to invalid CPU ABI architecture");
                    return false;
                }
            }
        }
        catch (Throwable t)
        {
            // Covers errors such as a missing or incompatible library. They are wrapped, logged,
            // and reported as false.
            AnalyticsLog.logException(new Exception(t), "Error loading SNAnalytics's native extenstions");
            return false;
        }

        return true;
    }

    /**
     * Calling this before loadNativeLibrary succeeds throws UnsatisfiedLinkError.
     */
    public static native void crashNative();

    /**
     * Takes the class and method names that CrashReporter.captureCrashSite recorded.
     */
    public static native void installSignalHandlers(String className, String methodName);
}
