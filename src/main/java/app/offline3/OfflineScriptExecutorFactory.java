package app.offline3;

import com.google.gson.Gson;

import app.scripts.ScriptEvaluator;
import upload.ActionEvaluator;

/**
 * Creates a new OfflineScriptExecutor on every get(), resolving all three providers at that
 * moment.
 */
public final class OfflineScriptExecutorFactory implements mn.e<OfflineScriptExecutor> {
  private final yo.a<ScriptEvaluator> scriptStoreProvider;

  private final yo.a<Gson> gsonProvider;

  private final yo.a<ActionEvaluator> argsProvider;

  public OfflineScriptExecutorFactory(yo.a<ScriptEvaluator> scriptStoreProvider,
      yo.a<Gson> gsonProvider, yo.a<ActionEvaluator> argsProvider) {
    this.scriptStoreProvider = scriptStoreProvider;
    this.gsonProvider = gsonProvider;
    this.argsProvider = argsProvider;
  }

  public static OfflineScriptExecutorFactory create(yo.a<ScriptEvaluator> scriptStoreProvider,
      yo.a<Gson> gsonProvider, yo.a<ActionEvaluator> argsProvider) {
    return new OfflineScriptExecutorFactory(scriptStoreProvider, gsonProvider, argsProvider);
  }

  /**
   * Works only from this package, because the OfflineScriptExecutor constructor is
   * package-private.
   */
  public static OfflineScriptExecutor newInstance(ScriptEvaluator scriptStore, Gson gson,
      ActionEvaluator evaluator) {
    return new OfflineScriptExecutor(scriptStore, gson, evaluator);
  }

  @Override
  public OfflineScriptExecutor get() {
    return newInstance(scriptStoreProvider.get(), gsonProvider.get(), argsProvider.get());
  }
}
