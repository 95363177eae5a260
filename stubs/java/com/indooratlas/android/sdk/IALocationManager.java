// Stand-in for the IndoorAtlas positioning SDK (com.indooratlas.android.sdk), which no registry here serves: only the
// members the app calls. It is a device service (indoor positioning from the phone's sensors): this stand-in makes no
// location fixes of its own; it reports to its listeners only the location the app hands it (setLocation), or nothing.
package com.indooratlas.android.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IALocationManager {
    public static final String EXTRA_API_KEY = "com.indooratlas.android.sdk.intent.extras.apiKey";
    public static final String EXTRA_API_SECRET = "com.indooratlas.android.sdk.intent.extras.apiSecret";

    private final List<IALocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IALocation lastLocation;
    private boolean destroyed;

    private IALocationManager() {
    }

    public static IALocationManager create(Context context, Bundle extras) {
        if (extras == null || extras.getString(EXTRA_API_KEY) == null || extras.getString(EXTRA_API_SECRET) == null) {
            throw new IllegalArgumentException("apiKey and apiSecret are required");
        }
        return new IALocationManager();
    }

    public boolean requestLocationUpdates(IALocationRequest request, IALocationListener listener) {
        if (destroyed || listener == null) {
            return false;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (lastLocation != null) {
            final IALocation location = lastLocation;
            handler.post(() -> listener.onLocationChanged(location));
        }
        return true;
    }

    public boolean removeLocationUpdates(IALocationListener listener) {
        return listeners.remove(listener);
    }

    /** An explicit position from the app: the SDK takes it as its fix and reports it. */
    public void setLocation(IALocation location) {
        if (destroyed || location == null) {
            return;
        }
        lastLocation = location;
        for (IALocationListener listener : new ArrayList<>(listeners)) {
            handler.post(() -> listener.onLocationChanged(location));
        }
    }

    public void destroy() {
        destroyed = true;
        listeners.clear();
    }
}
