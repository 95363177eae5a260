// Stand-in for MSAL's Logger (MSAL's served versions pull a large dependency graph for this one call): the logcat switch of the sign-in library's logger.
package com.microsoft.identity.client;

public class Logger {

    private static final Logger INSTANCE = new Logger();

    private boolean enableLogcatLog;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setEnableLogcatLog(boolean enableLogcatLog) {
        this.enableLogcatLog = enableLogcatLog;
    }
}
