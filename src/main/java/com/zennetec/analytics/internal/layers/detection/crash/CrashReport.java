/*
 * Builds a JSON-serialisable crash snapshot from a Throwable or from a numeric id. It records the
 * type, message, a fatal flag and a ThreadReport for every thread returned by
 * Thread.getAllStackTraces, adding the main looper thread if it is absent. The current thread's
 * stack is trimmed so that crash-handler frames are left out, and only that thread is marked
 * crashed, and only for throwable-based reports. toJson nests the throwable's cause chain and
 * build info, and it relies on ThreadReport reusing stackElementToJson for frames.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import android.os.Looper;

import com.zennetec.analytics.CrashReporter;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.JsonSource;
import com.zennetec.analytics.internal.utils.RegexUtils;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReport implements JsonSource {

    private boolean fatal;

    private String message;

    private String type;

    private Throwable throwable;

    private List<ThreadReport> threads;

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isFatal() {
        return fatal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(SdkPreferences.decode(""), type);
        json.put(RegexUtils.decode(""), message);
        // A null throwable, as with id-based reports, is stored as a null value instead of a
        // nested object.
        json.put(SdkPreferences.decode(""), throwable == null ? null : throwableToJson(throwable));
        json.put(RegexUtils.decode(""), DeviceUtils.getBuildInfo());
        json.put(SdkPreferences.decode(""), fatal);
        JSONArray jsonThreads = new JSONArray();
        for (ThreadReport thread : threads) jsonThreads.put(thread.toJson());
        json.put(RegexUtils.decode(""), jsonThreads);
        return json;
    }

    /**
     * Package-private so ThreadReport can serialise frames in the same format.
     */
    final JSONObject stackElementToJson(StackTraceElement element) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(SdkPreferences.decode(""), element.getClassName());
        json.put(RegexUtils.decode(""), element.getMethodName());
        // Native frames have no usable file or line, so they get a marker and return early.
        if (element.isNativeMethod()) {
            json.put(SdkPreferences.decode(""), true);
            return json;
        }
        if (!StringUtils.isBlank(element.getFileName())) {
            json.put(RegexUtils.decode(""), element.getFileName());
            // The line is only written when a file name is present and the number is non-negative,
            // because negative values mean unknown or native.
            if (element.getLineNumber() >= 0) json.put(SdkPreferences.decode(""), element.getLineNumber());
        }
        return json;
    }

    private JSONObject throwableToJson(Throwable throwable) throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray frames = new JSONArray();
        for (StackTraceElement element : throwable.getStackTrace()) frames.put(stackElementToJson(element));
        json.put(RegexUtils.decode(""), frames);
        json.put(SdkPreferences.decode(""), throwable.getMessage());
        json.put(RegexUtils.decode(""), throwable.getClass().getName());
        Throwable cause = throwable.getCause();
        // Recurses into each cause, nesting one object per level of the chain.
        if (cause != null) json.put(SdkPreferences.decode(""), throwableToJson(cause));
        return json;
    }

    private void initialize(String type, String message, Throwable throwable, boolean crash, boolean fatal) {
        this.type = type;
        this.message = message;
        this.throwable = throwable;
        // Created before the try block, so toJson can iterate it even when collecting stack traces
        // fails and the list stays empty.
        threads = new ArrayList<>();
        this.fatal = fatal;
        try {
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
            try {
                Thread mainThread = Looper.getMainLooper().getThread();
                // Ensures the main thread appears in the report even if the snapshot left it out.
                // A failure here is logged and the remaining threads are still collected.
                if (!stackTraces.containsKey(mainThread)) stackTraces.put(mainThread, mainThread.getStackTrace());
            } catch (Throwable throwable1) {
                AnalyticsLog.logException(throwable1, SdkPreferences.decode(""));
            }
            for (Thread thread : stackTraces.keySet()) {
                // Only the thread building the report is trimmed and can be flagged as crashed,
                // because it is the one running the handler.
                boolean isCurrentThread = thread.equals(Thread.currentThread());
                StackTraceElement[] stackTrace = stackTraces.get(thread);
                if (isCurrentThread) stackTrace = trimStackTrace(stackTrace);
                threads.add(new ThreadReport(this, thread.getId(), thread.getName(), crash && isCurrentThread, stackTrace));
            }
        } catch (Throwable throwable2) {
            AnalyticsLog.logException(throwable2, RegexUtils.decode(""));
        }
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public CrashReport(Throwable throwable) {
        // The report is marked fatal when it is built on the main thread, as the handler runs on
        // the crashing thread.
        initialize(throwable.getClass().getName(), throwable.getMessage(), throwable, true, ThreadUtils.isOnMainThread());
    }

    // Keeps only the frames below the first crash handler frame, seen from the bottom of the stack.
    private StackTraceElement[] trimStackTrace(StackTraceElement[] frames) {
        if (frames != null) {
            List<StackTraceElement> trimmedFrames = new ArrayList<>();
            // Example: for frames [A, CrashDetector.x, B, C] from top to bottom, the scan goes C,
            // B and stops at CrashDetector, and the reversal yields [B, C].
            for (int i = frames.length - 1; i >= 0; --i) {
                if (frames[i].getClassName().equals(CrashDetector.class.getName())) break;
                if (frames[i].getClassName().equals(CrashReporter.class.getName())) break;
                trimmedFrames.add(frames[i]);
            }
            Collections.reverse(trimmedFrames);
            frames = trimmedFrames.toArray(new StackTraceElement[trimmedFrames.size()]);
        }
        return frames;
    }

    public CrashReport(int id, boolean fatal) {
        // crash is false, so no thread is flagged as crashed. The type is a decoded prefix
        // followed by the id, and there is no message or throwable.
        initialize((new StringBuilder().insert(0, RegexUtils.decode("")).append(id).toString()), null, null, false, fatal);
    }
}
