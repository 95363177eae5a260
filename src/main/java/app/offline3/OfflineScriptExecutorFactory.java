/*
 * Dagger factory that creates a new OfflineScriptExecutor on each get call, resolving the script
 * evaluator, Gson and action evaluator from their providers at that moment. create only wraps the
 * providers, and newInstance builds directly from resolved objects.
 */
package app.offline3;

import com.google.gson.Gson;

import app.scripts.ScriptEvaluator;
import upload.ActionEvaluator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineScriptExecutorFactory implements Factory<OfflineScriptExecutor> {
  private final Provider<ScriptEvaluator> scriptStoreProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the ActionEvaluator passed as the executor's evaluator argument.
   */
  private final Provider<ActionEvaluator> argsProvider;

  public OfflineScriptExecutorFactory(Provider<ScriptEvaluator> scriptStoreProvider,
      Provider<Gson> gsonProvider, Provider<ActionEvaluator> argsProvider) {
    this.scriptStoreProvider = scriptStoreProvider;
    this.gsonProvider = gsonProvider;
    this.argsProvider = argsProvider;
  }

  public static OfflineScriptExecutorFactory create(Provider<ScriptEvaluator> scriptStoreProvider,
      Provider<Gson> gsonProvider, Provider<ActionEvaluator> argsProvider) {
    return new OfflineScriptExecutorFactory(scriptStoreProvider, gsonProvider, argsProvider);
  }

  public static OfflineScriptExecutor newInstance(ScriptEvaluator scriptStore, Gson gson,
      ActionEvaluator evaluator) {
    return new OfflineScriptExecutor(scriptStore, gson, evaluator);
  }

  @Override
  public OfflineScriptExecutor get() {
    return newInstance(scriptStoreProvider.get(), gsonProvider.get(), argsProvider.get());
  }
}
