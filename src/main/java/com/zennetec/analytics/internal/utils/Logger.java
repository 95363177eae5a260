/*
 * Routes library log lines through a level filter to logcat, an optional LogSink listener and
 * optional file storage, and copies recent logcat output into a capped file. Public entry points
 * go through isLoggable and then logInternal. logInternal stamps the time and thread on the
 * calling thread, then either posts writeLog to the configured Handler or runs it directly.
 * Listener, handler and the file logging switch are static state set by their setters and read on
 * every write.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;
import android.util.Log;

import com.zennetec.analytics.LogEntry;
import com.zennetec.analytics.LogSink;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.configs.OfflineController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging facility of the analytics library.
 */
public final class Logger {
    public static final String EMPTY = "";
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    /**
     * Length in milliseconds of the window readLogcat spends reading, measured with elapsed
     * realtime from just after the end marker is logged.
     */
    private static final int MAX_WAIT_MS = 1000; // 1 sec
    private static LogSink listener = null;
    private static boolean fileLoggingEnabled = false;
    private static Handler handler = null;
    private static DateFormat dateFormat = new SimpleDateFormat(OfflineController.xorDecode(""));
    /**
     * Shared by readLogcat and writeChunk. It is reset for each capture, then seeded with the
     * existing file's length so the cap applies to the whole file.
     */
    private static long bytesWritten = 0;
    
    public static void setListener(LogSink theListener) {
        listener = theListener;
    }
    
    public static void setFileLoggingEnabled(boolean fileLoggingEnabled) {
        Logger.fileLoggingEnabled = fileLoggingEnabled;
    }
    
    public static void setHandler(Handler handler) {
        Logger.handler = handler;
    }
    
    static void printInfo(String message) {
        Log.i(EMPTY, message);
    }
    
    public static void debug(String tag, String format, Object... args) {
        logFormatted(LEVEL_DEBUG, String.format(LogEntry.decode(""), tag, format), args);
    }
    
    public static void info(String tag, String format, Object... args) {
        logFormatted(LEVEL_INFO, String.format(LogEntry.decode(""), tag, format), args);
    }
    
    public static void warn(String tag, String format, Object... args) {
        logFormatted(LEVEL_WARN, String.format(OfflineController.xorDecode(""), tag, format), args);
    }
    
    public static int getLogLevel() {
        return SNAnalytics.logLevel;
    }
    
    public static void setLogLevel(int logLevel) {
        SNAnalytics.logLevel = logLevel;
    }
    
    public static void logWithPriority(int priority, String message) {
        logInternal(message, null, priority, true);
    }
    
    public static void logFine(int priority, String message) {
        logInternal(message, null, priority, false);
    }
    
    public static boolean isLoggable(int androidLevel) {
        try {
            // Any level below the configured one is dropped; e.g. with log level 2 a debug call
            // (1) is dropped, while info (2) or warn (3) passes.
            if (androidLevel < getLogLevel()) {
                return false;
            }
            if (androidLevel != Logger.LEVEL_VERBOSE) {
                return true;
            }
            if (!OfflineController.getInstance().getEnabledFeatures()
                .contains(FeatureFlag.THROTTLE_VERBOSE_LOGS)) {
                return true;
            }
            // Allow 0.2 seconds of verbose logging per second
            long elapsed = DeviceUtils.getElapsedRealtime();
            // Verbose lines pass only in the first 200 ms of each elapsed second: at 12,150 ms the
            // remainder is 150 and the line passes, at 12,350 ms it is 350 and the line is
            // dropped.
            return elapsed % 1000 < 200;
        } catch (Exception e) {
            // Assume loggable if the check itself fails
            Log.e("", String.format(OfflineController.xorDecode(""),
                Log.getStackTraceString(e)));
            return true;
        }
    }
    
    public static void logFormatted(int androidLevel, String format, Object... args) {
        if (!isLoggable(androidLevel))
        {
            return;
        }
        logInternal(String.format(format, args), null, androidLevel,
            false);
    }
    
    private static void logInternal(String message, Exception exception, int level,
        boolean debugEnabled) {
        // Time and thread are taken on the calling thread before any posting, so a line written
        // later on the handler still shows when and where it was logged.
        long now = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        String threadName = String.format(
            LogEntry.decode(""), thread.getName(),
            thread.getId());
        
        if (!isLoggable(level)) {
            return;
        }
        
        // With a handler set, writes run on its thread in post order and the caller returns at
        // once; without one, the write happens synchronously here.
        if (handler != null) {
            handler.post(() -> writeLogOnHandler(message, exception, level,
                debugEnabled, now, threadName));
        } else {
            writeLog(message, exception, level, debugEnabled, now, threadName);
        }
    }
    
    private static void writeLogOnHandler(String message, Exception exception, int androidLevel,
        boolean appendToFile, long now, String threadName){
        writeLog(message, exception, androidLevel, appendToFile, now, threadName);
    }
    
    private static void writeLog(String message, Exception exception, int androidLevel,
        boolean appendToFile, long now, String threadName) {
        try {
            message = (message == null ? EMPTY : message);
            if (exception != null) {
                message = String.format(LogEntry.decode(""),
                    message, Log.getStackTraceString(exception));
            }
            message = String
                .format(Locale.US, OfflineController.xorDecode(""), dateFormat.format(new Date(now)),
                    threadName, message);
            if (listener != null) {
                listener.log(androidLevel, message);
            }
            // A debug or info line from logFormatted goes to Log.d. A warn-level line goes to
            // Log.w, as does any line from logWithPriority, since that method passes true here.
            if (!appendToFile && (androidLevel < LEVEL_WARN)) {
                Log.d(EMPTY, message);
            } else {
                Log.w(EMPTY, message);
            }
            // File storage is written last, so an exception here is caught below only after the
            // listener and logcat have already received the line.
            if (fileLoggingEnabled) {
                SNAnalytics.currInstanceContext.getStorage().appendLog(message);
            }
        } catch (Exception ex) {
            // Failures while logging must never propagate
            String anotherException;
            try {
                anotherException = Log.getStackTraceString(ex);
            } catch (Exception ignore) {
                anotherException = LogEntry.decode("");
            }
            Log.e(EMPTY, String.format(OfflineController.xorDecode(""),
                anotherException, message));
        }
    }
    
    /**
     * Does nothing unless the LOGCAT_CAPTURE feature is enabled. Any failure while reading or
     * writing is reported through AnalyticsLog and not rethrown.
     */
    static void collectLogcat() {
        if (!OfflineController.getInstance().getEnabledFeatures()
            .contains(FeatureFlag.LOGCAT_CAPTURE)) {
            return;
        }
        try {
            readLogcat();
        } catch (Exception e) {
            // Log the failure and continue
            AnalyticsLog.logException(e, OfflineController.xorDecode(""));
        }
    }
    
    private static void readLogcat() throws Exception {
        // Start logcat command and read its output
        Process process = Runtime.getRuntime()
            .exec(LogEntry.decode(""));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        
        // A marker line with the current date is logged and then looked for in the output, so
        // reading stops at the first line that contains it.
        String endMark = String
            .format(OfflineController.xorDecode(""),
                new Date().toString());
        Log.d(EMPTY, endMark);
        long start = DeviceUtils.getElapsedRealtime();
        
        // Write log chunk by chunk until file limit reached or logcat timeout exceeds
        bytesWritten = 0;
        FileOutputStream fos = null;
        try {
            for (; ; ) {
                // The time limit is checked before each line is read; once 1000 ms of elapsed
                // realtime have passed, the loop ends.
                long ellapsed = DeviceUtils.getElapsedRealtime() - start;
                if (ellapsed > MAX_WAIT_MS) {
                    // Timeout exceeded, break waiting loop
                    break;
                }
                
                String chunk = reader.readLine();
                if (chunk == null) {
                    // End of stream reached
                    break;
                }
                
                if (chunk.contains(endMark)) {
                    // Log end found
                    break;
                }
                // The file is opened on the first line to copy, so an empty read touches no file.
                // A header line is written first, and if that already reaches the cap nothing more
                // is written.
                if (fos == null) {
                    File logFile = SNAnalytics.currInstanceContext.getStorage()
                        .fileFor(LogEntry.decode(""));
                    if (logFile.exists()) {
                        bytesWritten = logFile.length();
                    }
                    fos = new FileOutputStream(logFile, true);
                    if (!writeChunk(fos, OfflineController.xorDecode(""))) {
                        break;
                    }
                }
                if (!writeChunk(fos, chunk)) {
                    break;
                }
            }
        } finally {
            // Runs on every exit, whether by marker, timeout, cap or exception, closing the file
            // and reader and destroying the logcat process.
            if (fos != null) {
                fos.close();
            }
            reader.close();
            process.destroy();
        }
    }
    
    /**
     * Attempts to write logcat chunk to file. Does not throw if write limit reached
     *
     * @param fos   output stream to write to
     * @param chunk string to be logged
     *
     * @return false if string chunk was not written to file because limit reached
     *
     * @throws Exception
     */
    private static boolean writeChunk(FileOutputStream fos, String chunk) throws Exception {
        String line = String.format(LogEntry.decode(""), chunk);
        byte[] text = StringUtils.toBytes(line);
        // Bytes are counted before the check, so the chunk that crosses 1 MB is not written. With
        // 1,048,000 bytes counted, a 600-byte line makes 1,048,600, which is at least 1,048,576,
        // so false ends the loop.
        bytesWritten += text.length;
        if (bytesWritten >= 1 << 20) {
            // Limit of 1 MB reached
            return false;
        }
        fos.write(text);
        return true;
    }
}
