package app.di6;

import app.data2.AppManager;
import app.scripts.ScriptSyncManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScriptSyncManagerFactory implements Factory<ScriptSyncManager> {
	private final AppModule2 module;

	private final Provider<AppManager> appProvider;

	public ScriptSyncManagerFactory(AppModule2 module, Provider<AppManager> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	public static ScriptSyncManagerFactory create(AppModule2 module, Provider<AppManager> appProvider) {
		return new ScriptSyncManagerFactory(module, appProvider);
	}

	/**
	 * Returns getStorageManager's result directly. The AppManager is requested again on each
	 * get().
	 */
	public static ScriptSyncManager provideScriptSyncManager(AppModule2 instance, AppManager app) {
		return instance.getStorageManager(app);
	}

	@Override
	public ScriptSyncManager get() {
		return provideScriptSyncManager(module, appProvider.get());
	}
}
