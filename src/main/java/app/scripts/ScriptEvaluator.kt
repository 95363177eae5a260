/*
 * Keeps one web-view JavaScript environment per script environment type, created from the provider
 * the first time scripts are loaded for that type. Loading either returns a deferred Completable
 * or runs on the IO scheduler with errors logged. Later script evaluations reuse the cached
 * environment. Every map access is synchronized on the map itself, and clearing drops all
 * environments and disposes background loads still running.
 */
package app.scripts

import java.util.HashMap
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber

class ScriptEvaluator(private val javascriptEvaluatorProvider: Provider<WebViewJsEnvironment>) {

    /**
     * Guarded by locking on itself, because loads may run on IO threads while evaluations run
     * elsewhere.
     */
    private val evaluators = HashMap<ScriptEnvironmentType, WebViewJsEnvironment>()
    private val disposables = CompositeDisposable()

    fun clearEvaluators() {
        synchronized(evaluators) { evaluators.clear() }
        // clear rather than dispose, so later background loads can still be added to the
        // container.
        disposables.clear()
    }

    fun hasEnvironment(scriptEnvironment: ScriptEnvironmentType) = synchronized(evaluators) { evaluators.containsKey(scriptEnvironment) }


    private fun evaluateAll(scriptEnvironment: ScriptEnvironmentType, scripts: String, jsBridges: List<JsBridge>?) : CompletableSource {
        val evaluatorProvider = this.javascriptEvaluatorProvider
        // Because getOrPut runs inside the lock, concurrent first loads for one type share a
        // single environment. The load itself runs outside the lock.
        val evaluator = synchronized(evaluators) { this.evaluators.getOrPut(scriptEnvironment, { evaluatorProvider.get() }) }
        return evaluator.loadEnvironment(scripts, jsBridges)
    }

    // LOAD Sync
    fun evaluateScriptsCompletable(scriptEnvironment: ScriptEnvironmentType, scripts: String, jsBridges: List<JsBridge>? = null): Completable {
        // Deferred, so no environment is created or loaded until something subscribes.
        return Completable.defer{
            evaluateAll(scriptEnvironment, scripts, jsBridges)
        }
    }
    fun evaluateScripts(scriptEnvironment: ScriptEnvironmentType, scripts: String): Completable {
        return evaluateScriptsCompletable(scriptEnvironment, scripts)
    }

    // LOAD ASYNC
    fun loadScriptsInBackground(scriptEnvironment: ScriptEnvironmentType, scripts: String, jsBridges: List<JsBridge>? = null) {
        // Kept so that clearEvaluators can dispose loads still in flight. Success is ignored and
        // errors are only logged.
        disposables.add(
                  evaluateScriptsCompletable(scriptEnvironment, scripts, jsBridges)
                          .subscribeOn( Schedulers.io())
                          .subscribe({ doNothing() }, { Timber.e(it) })
        )
    }
    fun loadScripts(scriptEnvironment: ScriptEnvironmentType, scripts: String) {
        loadScriptsInBackground(scriptEnvironment, scripts)
    }

    // EXECUTE
    fun evaluateScript(scriptEnvironment: ScriptEnvironmentType, script: String): Single<String> {
        return Single.defer {
            // Emits an error if nothing was loaded for that type, or if clearEvaluators has run
            // since the last load.
            synchronized(evaluators) { evaluators.get(scriptEnvironment) }?.evaluateScript(script)
                    ?: Single.error(Throwable("Evaluating a script when environment is not set"))
        }
    }
    private fun doNothing() {}
}
