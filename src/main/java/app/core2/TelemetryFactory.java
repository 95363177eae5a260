package app.core2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.a;

import mn.e;

import r5.c;

/**
 * Builds a FirebaseAnalyticsTracker. Every get() call creates a new one.
 */
public final class TelemetryFactory implements e<FirebaseAnalyticsTracker> {
    private final yo.a<a> crashlytics;

    private final yo.a<c> config;

    private final yo.a<FirebaseAnalytics> firebaseAnalytics;

    private final yo.a<Boolean> debugEnabled;

    public TelemetryFactory(yo.a<a> crashlytics, yo.a<c> config, yo.a<FirebaseAnalytics> firebaseAnalytics, yo.a<Boolean> debugEnabled) {
        this.crashlytics = crashlytics;
        this.config = config;
        this.firebaseAnalytics = firebaseAnalytics;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public FirebaseAnalyticsTracker get() {
        // booleanValue() unboxes debugEnabled, so a null Boolean from its yo.a throws
        // NullPointerException here.
        return newInstance(this.crashlytics.get(), this.config.get(), this.firebaseAnalytics
                .get(), this.debugEnabled.get().booleanValue());
    }

    public static TelemetryFactory newFactory(yo.a<a> crashlytics, yo.a<c> config, yo.a<FirebaseAnalytics> firebaseAnalytics, yo.a<Boolean> debugEnabled) {
        return new TelemetryFactory(crashlytics, config, firebaseAnalytics, debugEnabled);
    }

    public static FirebaseAnalyticsTracker newInstance(a crashlytics, c config, FirebaseAnalytics firebaseAnalytics, boolean debugEnabled) {
        return new FirebaseAnalyticsTracker(crashlytics, config, firebaseAnalytics, debugEnabled);
    }
}
