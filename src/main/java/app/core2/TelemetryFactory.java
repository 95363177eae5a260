/*
 * Supplies FirebaseAnalyticsTracker instances to Dagger. Each get() resolves the Crashlytics,
 * Performance and Analytics providers and a Boolean flag, unboxes the flag, and passes all four to
 * newInstance, which builds a new tracker.
 */
package app.core2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import com.google.firebase.perf.FirebasePerformance;
import javax.inject.Provider;

public final class TelemetryFactory implements Factory<FirebaseAnalyticsTracker> {
    private final Provider<FirebaseCrashlytics> crashlytics;

    /**
     * Holds the FirebasePerformance provider; its value fills the tracker's second constructor
     * argument.
     */
    private final Provider<FirebasePerformance> config;

    private final Provider<FirebaseAnalytics> firebaseAnalytics;

    /**
     * Boxed because a Provider cannot yield a primitive; newInstance takes the plain boolean.
     */
    private final Provider<Boolean> debugEnabled;

    public TelemetryFactory(Provider<FirebaseCrashlytics> crashlytics, Provider<FirebasePerformance> config, Provider<FirebaseAnalytics> firebaseAnalytics, Provider<Boolean> debugEnabled) {
        this.crashlytics = crashlytics;
        this.config = config;
        this.firebaseAnalytics = firebaseAnalytics;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public FirebaseAnalyticsTracker get() {
        // booleanValue() unboxes debugEnabled, so a null Boolean from its Provider throws
        // NullPointerException here.
        return newInstance(this.crashlytics.get(), this.config.get(), this.firebaseAnalytics
                .get(), this.debugEnabled.get().booleanValue());
    }

    /**
     * Static entry point equivalent to the constructor; it calls none of the providers.
     */
    public static TelemetryFactory newFactory(Provider<FirebaseCrashlytics> crashlytics, Provider<FirebasePerformance> config, Provider<FirebaseAnalytics> firebaseAnalytics, Provider<Boolean> debugEnabled) {
        return new TelemetryFactory(crashlytics, config, firebaseAnalytics, debugEnabled);
    }

    public static FirebaseAnalyticsTracker newInstance(FirebaseCrashlytics crashlytics, FirebasePerformance config, FirebaseAnalytics firebaseAnalytics, boolean debugEnabled) {
        return new FirebaseAnalyticsTracker(crashlytics, config, firebaseAnalytics, debugEnabled);
    }
}
