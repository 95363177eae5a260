package app.telemetry;

import android.content.Context;

import timber.log.Timber;

/**
 * The app's crash, performance and analytics reporting. configure is called once, when the SDK
 * builds its graph.
 */
public interface Telemetry {

    static void configure(Context context, String appName, boolean enabled) {
        Timber.d("Telemetry for %s %s", appName, enabled ? "enabled" : "disabled");
    }
}
