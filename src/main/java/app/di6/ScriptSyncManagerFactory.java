package app.di6;

import app.data2.AppManager;
import app.scripts.ScriptSyncManager;

public final class ScriptSyncManagerFactory implements mn.e<ScriptSyncManager> {
	private final AppModule2 module;

	private final yo.a<AppManager> appProvider;

	public ScriptSyncManagerFactory(AppModule2 module, yo.a<AppManager> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	public static ScriptSyncManagerFactory create(AppModule2 module, yo.a<AppManager> appProvider) {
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
