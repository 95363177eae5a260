package app.di6;

import app.data2.AppManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkAnalyticsFactory implements Factory<AppseeAnalyticsTracker> {
	private final AppModule2 module;

	private final Provider<AppManager> appProvider;

	public SdkAnalyticsFactory(AppModule2 module, Provider<AppManager> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	public static SdkAnalyticsFactory create(AppModule2 module,
	                                         Provider<AppManager> appProvider) {
		return new SdkAnalyticsFactory(module, appProvider);
	}

	public static AppseeAnalyticsTracker provideSdkAnalytics(AppModule2 instance,
	                                                         AppManager app) {
		// Returns getLocationAnalytics's result directly. Unlike the factories using Preconditions.f,
		// nothing wraps it here.
		return instance.getLocationAnalytics(app);
	}

	@Override
	public AppseeAnalyticsTracker get() {
		return provideSdkAnalytics(module, appProvider.get());
	}
}
