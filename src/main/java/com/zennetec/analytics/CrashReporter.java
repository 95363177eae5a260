package com.zennetec.analytics;

import com.zennetec.analytics.internal.layers.detection.crash.CrashDetector;
import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.ReflectionUtils;
import com.zennetec.analytics.internal.utils.StrictModeConfig;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;

/**
 * Class that provides methods to be called before and after running into a crash.
 *
 */
public final class CrashReporter
{
    public static CrashDetector crashHandler;
    public static String className, methodName;

    /**
     * Captures the calling site or reports a crash.
     * @param logCaller True to record the caller's class and method name; false to report a crash to the crash handler.
     * @param counter  Value passed to the crash report.
     * @throws Exception Thrown if the caller's stack frame cannot be determined.
     */
    public static void captureCrashSite( boolean logCaller, int counter ) throws Exception
    {
        if( logCaller )
        {
            StackTraceElement caller = ReflectionUtils.getCallerStackTrace();
            if( caller == null )
            {
                throw new Exception( StrictModeConfig.unscramble("") );
            }

            className = caller.getClassName().replace( '.', '/' );
            methodName = caller.getMethodName();
        }
        else
        {
            Logger.logFine( Logger.LEVEL_DEBUG, ViewReflection.decodeString("") );
            if (crashHandler != null)
            {
                crashHandler.reportCrash( new CrashReport( counter, ThreadUtils.isOnMainThread() ) );
                Logger.logFine( Logger.LEVEL_DEBUG, StrictModeConfig.unscramble("") );
            }
            else
            {
                Logger.logFine( Logger.LEVEL_DEBUG, ViewReflection.decodeString("") );
            }
        }
    }
}
