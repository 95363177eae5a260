/*
 * Listens to environment events from ScriptEnvironmentManager and runs the matching scripts. UI
 * rules are given their variables as a leading global and loaded in the background. Client scripts
 * are evaluated with four JS bridges and then have their variables applied through
 * MobileScriptApi. Failures on these paths are logged with Timber rather than passed on.
 * saveLibrary stores both environments and returns its Completable to the caller.
 */
package app.scripts

import app.offline3.LocalGlideJSDataBridge
import com.zennetec.sdk.rest.models.dynamic_menu.ScriptsLibrary
import io.reactivex.rxkotlin.subscribeBy
import storage.KeyValStorageBridge
import io.reactivex.Completable
import io.reactivex.CompletableSource
import timber.log.Timber

class ScriptSyncManager(
    private val scriptRepository: ScriptEvaluator,
    private val scriptStorageManager: ScriptEnvironmentManager,
    private val localGlideJSDataBridge: LocalGlideJSDataBridge,
    private val metadataBridge: metadata.MetadataJsBridge,
    private val documentBridge: DocumentStoreBridge,
    private val keyValStorageBridge: KeyValStorageBridge,
    private val mobileScriptApi: MobileScriptApi
) {
    /**
     * Both subscriptions start when the object is built. A loaded event evaluates client scripts
     * fully, while an updated event only reapplies their variables. UI rules are pushed again on
     * either event, and other environment types are ignored.
     */
    init {
        scriptStorageManager.loadedEnvironments
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    when (it) {
                        ScriptEnvironmentType.MOBILE_UI_RULES -> pushUIRules()
                        ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS -> initOrRefreshClientScripts()
                        else -> Unit
                    }
                }
            )

        scriptStorageManager.updatedEnvironments
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    when (it) {
                        ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS -> applyClientScriptVariables()
                        ScriptEnvironmentType.MOBILE_UI_RULES -> pushUIRules()
                        else -> Unit
                    }
                }
            )

    }

    /**
     * The subscription is fire-and-forget, so a failed apply is only logged.
     */
    private fun applyClientScriptVariables() {
        val scriptVariables = scriptStorageManager.getScriptVariables(ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS)

        applyScriptVariables(scriptVariables)
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) }
            )
    }

    /**
     * The API result is turned into a Completable that fails only on SyncResult.Error and
     * completes on any other code.
     */
    private fun applyScriptVariables(scriptVariables: String?): Completable =
        mobileScriptApi.applyScriptVariables(scriptVariables)
            .flatMapCompletable { result ->
                checkApplyResult(result)
            }

    private fun checkApplyResult(result: MobileScriptResult): CompletableSource {
        if (result.mobileScriptResultCode == SyncResult.Error) {
            return Completable.error(Throwable("Error applying script variables"))
        }
        return Completable.complete()
    }

    private fun initOrRefreshClientScripts() {
        val environment = ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS

        val scriptEntity = scriptStorageManager.getScriptEntity(environment)

        // With no stored entity there is nothing to evaluate, so the method returns without
        // logging.
        if (scriptEntity == null) {
            return
        }

        // andThen applies the variables only after evaluation completes. If evaluation fails, the
        // apply step is skipped and the error is logged.
        scriptRepository.evaluateScriptsCompletable(
            scriptEnvironment = environment,
            scripts = scriptEntity.script,
            jsBridges = listOf(
                localGlideJSDataBridge,
                metadataBridge,
                documentBridge,
                keyValStorageBridge
            )
        ).andThen(
            applyScriptVariables(scriptEntity.scriptVariables)
        ).subscribeBy(
            onError = { Timber.e(it) }
        )
    }

    private fun pushUIRules() {
        val environment = ScriptEnvironmentType.MOBILE_UI_RULES
        val scriptEntity = scriptStorageManager.getScriptEntity(environment)
        if (scriptEntity == null) {
            return
        }

        // The variables are declared as a global ahead of the rules script
        val scripts =
            "let scriptVariablesMobileUIRules = ${scriptEntity.scriptVariables};" +
                    scriptEntity.script

        // For example, variables {"a":1} and script rules() load as the text: let
        // scriptVariablesMobileUIRules = {"a":1};rules().
        scriptRepository.loadScriptsInBackground(environment, scripts = scripts)
    }

    fun clearScripts() {
        scriptStorageManager.clearCache()
    }

    /**
     * UI rules are applied first. onErrorComplete keeps a failed UI rules write from stopping the
     * client scripts write, but a client scripts failure still reaches the caller. A null library
     * passes null to both applies.
     */
    fun saveLibrary(library: ScriptsLibrary?): Completable =
        scriptStorageManager.applyEnvironment(
            ScriptEnvironmentType.MOBILE_UI_RULES,
            library?.mobileUIRules
        ).onErrorComplete().andThen(
            scriptStorageManager.applyEnvironment(
                ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS,
                library?.mobileClientScripts
            )
        )
}
