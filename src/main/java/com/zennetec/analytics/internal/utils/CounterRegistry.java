/*
 * Keeps one process-wide map of named PerformanceTimer counters, creating a timer the first time a
 * name is asked for. Callers record through getCounter, then take the map with drainCounters and
 * turn it into a JSON payload with toJson.
 */
package com.zennetec.analytics.internal.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CounterRegistry {
    /**
     * Created lazily by getInstance, whose synchronized modifier keeps concurrent first calls from
     * building two registries.
     */
    private static CounterRegistry instance;
    private HashMap<String, PerformanceTimer> counters = new HashMap<>();

    private CounterRegistry() {
    }

    public static synchronized CounterRegistry getInstance() {
        if (instance == null) {
            instance = new CounterRegistry();
        }
        return instance;
    }

    /**
     * The lookup and the insert share the map's lock, so two threads asking for the same new name
     * receive the same timer.
     */
    public PerformanceTimer getCounter(String name) {
        PerformanceTimer perfTimer;
        synchronized (this.counters) {
            PerformanceTimer counter = this.counters.get(name);
            if (counter == null) {
                counter = new PerformanceTimer(name);
                this.counters.put(name, counter);
            }
            perfTimer = counter;
        }
        return perfTimer;
    }

    public synchronized void clear() {
        synchronized (this.counters) {
            this.counters.clear();
        }
    }

    /**
     * With clear true, a fresh map is swapped in and the old one is returned, so later getCounter
     * calls create new timers. With clear false, the live map itself is returned.
     */
    public HashMap<String, PerformanceTimer> drainCounters(boolean clear) {
        HashMap<String, PerformanceTimer> countersMap = this.counters;
        if (clear) {
            synchronized (countersMap) {
                this.counters = new HashMap<>();
            }
        }
        return countersMap;
    }

    public static JSONObject toJson(HashMap<String, PerformanceTimer> counters) throws JSONException {
        JSONObject payload = new JSONObject();
        for (Map.Entry<String, PerformanceTimer> entry : counters.entrySet()) {
            int avg = entry.getValue().getAverageMillis();
            // Timers whose average is negative are left out of the payload.
            if (avg >= 0) {
                payload.put(entry.getKey(), avg);
            }
        }
        return payload;
    }
}
