/*
 * Run on the main thread by SNAnalyticsNativeExtensions.installCrashHandlers. It has CrashReporter
 * record the class and method of the stack frame given by ReflectionUtils.getCallerStackTrace,
 * then passes those names to the native installSignalHandlers.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.SafeTask;
import com.zennetec.analytics.internal.utils.ViewReflection;

final class SignalHandlerInstaller extends SafeTask
{
    @Override
    public void execute()
    {
        try
        {
            // Must come first, because it sets the static CrashReporter fields that the next line
            // reads.
            CrashReporter.captureCrashSite(true, 0);
            SNAnalyticsNativeExtensions.installSignalHandlers(CrashReporter.className, CrashReporter.methodName);
        }
        catch (Exception e)
        {
            // Failures, including a caller frame that cannot be found, are logged, not rethrown.
            AnalyticsLog.logException(e, ViewReflection.decodeString(""));
        }
    }
}
