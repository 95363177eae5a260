/*
 * Supplies a ScriptEvaluator by passing the SdkManager from its provider to the module's
 * getScriptEvaluator on every get().
 */
package app.di6;

import app.data2.SdkManager;
import app.scripts.ScriptEvaluator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScriptEvaluatorFactory implements Factory<ScriptEvaluator> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  public ScriptEvaluatorFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ScriptEvaluatorFactory create(AppModule2 module, Provider<SdkManager> appProvider) {
    return new ScriptEvaluatorFactory(module, appProvider);
  }

  /**
   * Returns getSyncScheduler's result unchanged, without Preconditions.f. Reads the AppManager again on
   * each get().
   */
  public static ScriptEvaluator provideScriptEvaluator(AppModule2 instance, SdkManager app) {
    // A null from getScriptEvaluator is handed to the caller without any exception.
    return instance.getScriptEvaluator(app);
  }

  @Override
  public ScriptEvaluator get() {
    // Because nothing is cached, each get() receives whatever getScriptEvaluator returns at that
    // moment.
    return provideScriptEvaluator(module, appProvider.get());
  }
}
