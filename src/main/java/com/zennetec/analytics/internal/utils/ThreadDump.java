/*
 * Formats a thread's captured stack trace as text: a header built from thread and otherThread with
 * a decoded format, then one tab-indented, newline-terminated line per frame in array order.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.BuildConfig;

final class ThreadDump {
    private final Thread thread;
    final Thread otherThread;
    private final StackTraceElement[] stackTrace;

    @SuppressWarnings("UnusedDeclaration")
    public ThreadDump(Thread thread, Thread otherThread, StackTraceElement[] stackTrace) {
        this.thread = thread;
        this.otherThread = otherThread;
        this.stackTrace = stackTrace;
    }

    /**
     * @return line delimited stack trace
     */
    @Override public String toString() {
        StringBuilder stb = new StringBuilder();

        stb.append(String.format(BuildConfig.decode(""), thread, otherThread));
        for (StackTraceElement stackTraceElement : stackTrace) {
            stb.append('\t').append(stackTraceElement.toString()).append('\n');
        }
        return stb.toString();
    }
}
