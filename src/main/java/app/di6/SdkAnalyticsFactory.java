package app.di6;

import app.data2.AppManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

public final class SdkAnalyticsFactory implements mn.e<AppseeAnalyticsTracker> {
	private final AppModule2 module;

	private final yo.a<AppManager> appProvider;

	public SdkAnalyticsFactory(AppModule2 module, yo.a<AppManager> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	public static SdkAnalyticsFactory create(AppModule2 module,
	                                         yo.a<AppManager> appProvider) {
		return new SdkAnalyticsFactory(module, appProvider);
	}

	public static AppseeAnalyticsTracker provideSdkAnalytics(AppModule2 instance,
	                                                         AppManager app) {
		// Returns getLocationAnalytics's result directly. Unlike the factories using mn.j.f,
		// nothing wraps it here.
		return instance.getLocationAnalytics(app);
	}

	@Override
	public AppseeAnalyticsTracker get() {
		return provideSdkAnalytics(module, appProvider.get());
	}
}
