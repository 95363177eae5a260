package app.scripts;

/**
 * get() never calls the WebViewJsEnvironment handle. ScriptEvaluator receives it uncalled, and
 * each get() builds a new evaluator.
 */
public final class ScriptStoreFactory implements mn.e<ScriptEvaluator> {
    private final yo.a<WebViewJsEnvironment> dependencyProvider;

    public ScriptStoreFactory(yo.a<WebViewJsEnvironment> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ScriptStoreFactory create(yo.a<WebViewJsEnvironment> dependencyProvider) {
        return new ScriptStoreFactory(dependencyProvider);
    }

    public static ScriptEvaluator newInstance(yo.a<WebViewJsEnvironment> dependency) {
        return new ScriptEvaluator(dependency);
    }

    @Override
    public ScriptEvaluator get() {
        return newInstance(dependencyProvider);
    }
}
