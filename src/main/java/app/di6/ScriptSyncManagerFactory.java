/*
 * Supplies a ScriptSyncManager from the SdkManager via the module's getScriptSyncManager. The
 * static method does the work, and get() supplies its input.
 */
package app.di6;

import app.data2.SdkManager;
import app.scripts.ScriptSyncManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScriptSyncManagerFactory implements Factory<ScriptSyncManager> {
	/**
	 * Only this module's getScriptSyncManager method is used here.
	 */
	private final AppModule2 module;

	private final Provider<SdkManager> appProvider;

	public ScriptSyncManagerFactory(AppModule2 module, Provider<SdkManager> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	public static ScriptSyncManagerFactory create(AppModule2 module, Provider<SdkManager> appProvider) {
		return new ScriptSyncManagerFactory(module, appProvider);
	}

	/**
	 * Returns getScriptSyncManager's result directly. The AppManager is requested again on each
	 * get().
	 */
	public static ScriptSyncManager provideScriptSyncManager(AppModule2 instance, SdkManager app) {
		// No null check: a null ScriptSyncManager passes through to the injection site.
		return instance.getScriptSyncManager(app);
	}

	@Override
	public ScriptSyncManager get() {
		return provideScriptSyncManager(module, appProvider.get());
	}
}
