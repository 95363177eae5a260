/*
 * Supplies the com.zennetec.sdk.analytics AnalyticsTracker, a different type from
 * app.data2.AnalyticsTracker, by passing the SdkManager from its provider to the module's
 * getLocationAnalytics.
 */
package app.di6;

import app.data2.SdkManager;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkAnalyticsFactory implements Factory<AnalyticsTracker> {
	private final AppModule2 module;

	/**
	 * Provider of the SdkManager; its value is not kept between calls.
	 */
	private final Provider<SdkManager> appProvider;

	public SdkAnalyticsFactory(AppModule2 module, Provider<SdkManager> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	public static SdkAnalyticsFactory create(AppModule2 module,
	                                         Provider<SdkManager> appProvider) {
		return new SdkAnalyticsFactory(module, appProvider);
	}

	public static AnalyticsTracker provideSdkAnalytics(AppModule2 instance,
	                                                         SdkManager app) {
		// Returns getLocationAnalytics's result directly. Unlike the factories using Preconditions.f,
		// nothing wraps it here.
		return instance.getLocationAnalytics(app);
	}

	@Override
	public AnalyticsTracker get() {
		// Each call resolves the SdkManager and calls getLocationAnalytics again; no tracker is
		// stored here.
		return provideSdkAnalytics(module, appProvider.get());
	}
}
