/*
 * Serialises one thread's id, name, crashed flag and stack frames for a CrashReport. Frame
 * formatting is delegated to the owning report's stackElementToJson, so every thread uses the same
 * frame format.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector;
import com.zennetec.analytics.internal.utils.MultiMaps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ThreadReport {

    /**
     * Kept only to reach stackElementToJson when serialising frames.
     */
    final CrashReport report;

    private long threadId;

    private String threadName;

    /**
     * True only for the thread that built a throwable-based report.
     */
    private boolean crashed;

    private StackTraceElement[] stackTrace;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(TapDetector.decryptString(""), threadId);
        json.put(MultiMaps.unscramble(""), threadName);
        json.put(TapDetector.decryptString(""), crashed);
        JSONArray stack = new JSONArray();
        for (StackTraceElement element : stackTrace) stack.put(report.stackElementToJson(element));
        json.put(MultiMaps.unscramble(""), stack);
        return json;
    }

    public ThreadReport(CrashReport report, long threadId, String threadName, boolean crashed, StackTraceElement[] stackTrace) {
        this.report = report;
        this.threadId = threadId;
        this.threadName = threadName;
        this.crashed = crashed;
        this.stackTrace = stackTrace;
    }
}
