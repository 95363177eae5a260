/*
 * Builds a new ScriptEvaluator on every get() but never calls its WebViewJsEnvironment Provider;
 * the Provider is handed through, so the evaluator obtains the environment itself when it needs
 * one.
 */
package app.scripts;


import dagger.internal.Factory;
import javax.inject.Provider;
public final class ScriptStoreFactory implements Factory<ScriptEvaluator> {
    private final Provider<WebViewJsEnvironment> dependencyProvider;

    public ScriptStoreFactory(Provider<WebViewJsEnvironment> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ScriptStoreFactory create(Provider<WebViewJsEnvironment> dependencyProvider) {
        return new ScriptStoreFactory(dependencyProvider);
    }

    public static ScriptEvaluator newInstance(Provider<WebViewJsEnvironment> dependency) {
        return new ScriptEvaluator(dependency);
    }

    @Override
    public ScriptEvaluator get() {
        return newInstance(dependencyProvider);
    }
}
