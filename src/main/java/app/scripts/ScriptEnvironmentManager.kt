package app.scripts

import app.util.AssetReader
import app.util.HashUtils
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.dynamic_menu.ScriptEnvironment
import java.util.HashMap

/**
 * Manages tracking of script versions for reload checks. Emits cached environments to [loadedEnvironments]
 */
class ScriptEnvironmentManager(
    private val scriptDao: ScriptDao,
    private val scriptDownloader: yo.a<SharedScriptLoader>,
    private val assetManagerHelper: AssetReader,
    private val hashUtils: HashUtils,
) {

    /**
     * Emits an environment type when its scripts are cached, either restored from the scripts db on init or
     * after a new version has been stored. Does NOT emit if the script version is unchanged.
     */
    val loadedEnvironments: wo.c<JsEnvironmentType> = wo.c.e0()
    /**
     * Emits when only the script variables changed and were persisted, while the scripts
     * themselves stayed the same.
     */
    val updatedEnvironments: wo.c<JsEnvironmentType> = wo.c.e0()

    /**
     * The versions of the stored scripts per environment type. Used to avoid re-downloading unchanged
     * scripts. Preloaded from the scripts db on init
     */
    private val scriptVersions: HashMap<JsEnvironmentType, String> = HashMap()
    /**
     * Despite the name, this holds the full string form of the variables, compared by string
     * equality.
     */
    private val scriptVariableHashes: HashMap<JsEnvironmentType, String> = HashMap()

    /**
     * Runs during construction, so loadedEnvironments emits for every persisted environment before
     * this constructor returns.
     */
    init {
        loadPersistedScripts()
    }

    fun getScriptEntity(jsEnvironmentType: JsEnvironmentType): ScriptEntity {
        return scriptDao.findScript(jsEnvironmentType.jsEnvName)
    }

    fun getScriptVariables(jsEnvironmentType: JsEnvironmentType): String? {
        return scriptDao.findVariables(jsEnvironmentType.jsEnvName)
    }

    /**
     * Downloads and persists the scripts of the given environment if their version has changed, or persists
     * its script variables if only those have changed.
     * Emits on [loadedEnvironments] or [updatedEnvironments] respectively
     */
    fun applyEnvironment(scriptEnvironmentType: JsEnvironmentType, environment: ScriptEnvironment?): yn.b {
        return yn.b.q { applyEnvironmentIfChanged(environment, scriptEnvironmentType) }
    }

    /**
     * With both caches empty, the next applyEnvironment treats every environment as changed and
     * fetches its scripts again.
     */
    fun clearCache() {
        scriptVersions.clear()
        scriptVariableHashes.clear()
        scriptDao.clear()
    }

    private fun applyEnvironmentIfChanged(
        environment: ScriptEnvironment?,
        scriptEnvironmentType: JsEnvironmentType
    ): yn.f_2 {
        return when {
            // A null environment leaves the caches and the db untouched.
            environment == null -> yn.b.m()
            else -> {
                // Local environments ignore the server version and use a hash of their asset file
                // names. The passed environment is modified in place.
                if (scriptEnvironmentType.isUseLocal) {
                    computeFilesVersion(scriptEnvironmentType)
                        ?.also { version -> environment.version = version }
                        ?: return yn.b.A(Throwable("Unable to generate version from filenames"))
                }

                val scriptVersionUnchanged = isVersionUnchanged(scriptEnvironmentType, environment.version)
                val scriptVariablesUnchanged = isVariablesUnchanged(scriptEnvironmentType, environment.scriptVariables)

                when {
                    // A version change stores the whole entity, variables included, so a variables
                    // change at the same time needs no separate step.
                    !scriptVersionUnchanged -> downloadScripts(environment, scriptEnvironmentType)
                        .z { scripts -> createScriptEntity(scriptEnvironmentType, environment, scripts) }
                        .s { scriptEntity -> saveScriptEntity(scriptEntity) }
                    // Null variables are stored and compared as the string "null". The in-memory
                    // copy and updatedEnvironments follow the db update.
                    !scriptVariablesUnchanged -> scriptDao.updateVariables(
                        scriptEnvironmentType.jsEnvName,
                        environment.scriptVariables.toString()
                    )
                        .g(persistVariables(scriptEnvironmentType, environment.scriptVariables.toString()))
                    else -> yn.b.m()
                }
            }
        }
    }

    private fun createScriptEntity(scriptEnvironmentType: JsEnvironmentType, environment: ScriptEnvironment, scripts: String): ScriptEntity {
        return ScriptEntity(
            scriptEnvironmentType.jsEnvName,
            environment.version,
            scripts,
            environment.scriptVariables.toString()
        )
    }

    private fun saveScriptEntity(scriptEntity: ScriptEntity): yn.f_2 {
        // The in-memory version and the loadedEnvironments emission come only through
        // persistScriptEntity, chained after the insert.
        return scriptDao.insert(scriptEntity).g(persistScriptEntity(scriptEntity))
    }

    private fun downloadScripts(environment: ScriptEnvironment, scriptEnvironmentType: JsEnvironmentType): yn.v_2<String> {
        return yn.v_2.g { fetchScripts(scriptEnvironmentType, environment) }
    }

    private fun fetchScripts(scriptEnvironmentType: JsEnvironmentType, environment: ScriptEnvironment) = when {
        scriptEnvironmentType.isUseLocal -> readLocalScripts(scriptEnvironmentType)
        //Download the scripts!
        else -> scriptDownloader.get().loadSharedScripts(environment.scripts ?: listOf())
    }

    private fun computeFilesVersion(scriptEnvironmentType: JsEnvironmentType): String? {
        // Only names are hashed. For files "a.js" and "b.js" the input is "a.js, b.js", so editing
        // a file's content keeps the same version.
        val expressionToHash = scriptEnvironmentType.localScriptsDirectory?.let { scriptsDirectory ->
            assetManagerHelper.listAssets(scriptsDirectory)?.let { fileList -> fileList.joinToString() }
        } ?: return null

        return hashUtils.md5(expressionToHash.toString())
    }

    private fun readLocalScripts(scriptEnvironmentType: JsEnvironmentType): yn.v_2<String> {
        return yn.v_2.g { concatLocalScripts(scriptEnvironmentType) }
    }

    private fun concatLocalScripts(scriptEnvironmentType: JsEnvironmentType): yn.v_2<String> = when (val scriptDirectory = scriptEnvironmentType.localScriptsDirectory) {
        null -> yn.v_2.p(Throwable("Local script directory missing!"))
        else -> {
            val files = assetManagerHelper.listAssets(scriptDirectory)
            when {
                files == null -> yn.v_2.p(Throwable("No files found in local script directory!"))
                else -> {
                    // Files are joined in listing order. The blank line after each keeps the end
                    // of one file off the first line of the next.
                    val aggregatedScripts = StringBuilder()
                    files.forEach { filename ->
                        aggregatedScripts.append(assetManagerHelper.readAssetText(scriptDirectory, filename))
                        aggregatedScripts.append("\n\n")
                    }
                    yn.v_2.y(aggregatedScripts.toString())
                }
            }
        }
    }

    /**
     * With no cached entry the stored value is null, so any new variables count as changed.
     */
    private fun isVariablesUnchanged(scriptEnvironmentType: JsEnvironmentType, newScriptVariables: JsonElement?): Boolean =
        scriptVariableHashes[scriptEnvironmentType] == newScriptVariables.toString()

    /**
     * A missing cache entry counts as unchanged only when the new version is also null.
     */
    private fun isVersionUnchanged(scriptEnvironmentType: JsEnvironmentType, newScriptVersion: String?): Boolean =
        scriptVersions[scriptEnvironmentType] == newScriptVersion


    private fun loadPersistedScripts() {
        scriptDao.findAll().forEach(::cacheScriptEntity)
    }

    private fun cacheScriptEntity(scriptEntity: ScriptEntity) {
        // Rows whose environment name maps to no JsEnvironmentType are skipped entirely.
        JsEnvironmentType[scriptEntity.scriptEnvironment]?.let { type ->
            scriptVersions[type] = scriptEntity.version
            scriptVariableHashes[type] = scriptEntity.scriptVariables
            loadedEnvironments.onNext(type)
        }
    }

    private fun persistScriptEntity(scriptEntity: ScriptEntity): yn.b {
        return yn.b.B { cacheEntity(scriptEntity) }
    }

    private fun cacheEntity(scriptEntity: ScriptEntity) {
        cacheScriptEntity(scriptEntity)
    }

    private fun persistVariables(scriptEnvironmentType: JsEnvironmentType, variables: String): yn.b {
        return yn.b.B { cacheVariables(scriptEnvironmentType, variables) }
    }

    private fun cacheVariables(scriptEnvironmentType: JsEnvironmentType, variables: String) {
        scriptVariableHashes[scriptEnvironmentType] = variables
        updatedEnvironments.onNext(scriptEnvironmentType)
    }
}
