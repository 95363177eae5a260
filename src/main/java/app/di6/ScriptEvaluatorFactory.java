package app.di6;

import app.data2.AppManager;
import app.scripts.ScriptEvaluator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScriptEvaluatorFactory implements Factory<ScriptEvaluator> {
  private final AppModule2 module;

  private final Provider<AppManager> appProvider;

  public ScriptEvaluatorFactory(AppModule2 module, Provider<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ScriptEvaluatorFactory create(AppModule2 module, Provider<AppManager> appProvider) {
    return new ScriptEvaluatorFactory(module, appProvider);
  }

  /**
   * Returns getSyncScheduler's result unchanged, without Preconditions.f. Reads the AppManager again on
   * each get().
   */
  public static ScriptEvaluator provideScriptEvaluator(AppModule2 instance, AppManager app) {
    return instance.getSyncScheduler(app);
  }

  @Override
  public ScriptEvaluator get() {
    return provideScriptEvaluator(module, appProvider.get());
  }
}
