/*
 * Tracks, per ScriptEnvironmentType, the script version and the serialized script variables last
 * stored in ScriptDao. Both maps are filled from the database on construction. applyEnvironment
 * compares an incoming ScriptEnvironment with these maps and chooses one of three paths: download
 * or read all scripts, store only the variables, or do nothing. Each write goes to the DAO first;
 * only after it completes are the in-memory maps updated and the type emitted. Because both
 * subjects are ReplaySubjects, late subscribers receive every earlier emission, and clearCache
 * does not reset them.
 */
package app.scripts

import app.util.AssetReader
import app.util.HashUtils
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.dynamic_menu.ScriptEnvironment
import java.util.HashMap
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.subjects.ReplaySubject
import javax.inject.Provider

/**
 * Manages tracking of script versions for reload checks. Emits cached environments to [loadedEnvironments]
 */
class ScriptEnvironmentManager(
    private val scriptDao: ScriptDao,
    private val scriptDownloader: Provider<SharedScriptLoader>,
    private val assetManagerHelper: AssetReader,
    private val hashUtils: HashUtils,
) {

    /**
     * Emits an environment type when its scripts are cached, either restored from the scripts db on init or
     * after a new version has been stored. Does NOT emit if the script version is unchanged.
     */
    val loadedEnvironments: ReplaySubject<ScriptEnvironmentType> = ReplaySubject.create()
    /**
     * Emits when only the script variables changed and were stored; the stored version stays the
     * same.
     */
    val updatedEnvironments: ReplaySubject<ScriptEnvironmentType> = ReplaySubject.create()

    /**
     * The versions of the stored scripts per environment type. Used to avoid re-downloading unchanged
     * scripts. Preloaded from the scripts db on init
     */
    private val scriptVersions: HashMap<ScriptEnvironmentType, String?> = HashMap()
    /**
     * Holds the full toString of the variables JSON, not a digest, so comparisons are plain string
     * equality.
     */
    private val scriptVariableHashes: HashMap<ScriptEnvironmentType, String?> = HashMap()

    /**
     * Because this runs during construction, loadedEnvironments already replays every restored
     * type before any caller subscribes.
     */
    init {
        loadPersistedScripts()
    }

    fun getScriptEntity(jsEnvironmentType: ScriptEnvironmentType): ScriptEntity {
        return scriptDao.findScript(jsEnvironmentType.jsEnvName)
    }

    fun getScriptVariables(jsEnvironmentType: ScriptEnvironmentType): String? {
        return scriptDao.findVariables(jsEnvironmentType.jsEnvName)
    }

    /**
     * Downloads and persists the scripts of the given environment if their version has changed, or persists
     * its script variables if only those have changed.
     * Emits on [loadedEnvironments] or [updatedEnvironments] respectively
     */
    fun applyEnvironment(scriptEnvironmentType: ScriptEnvironmentType, environment: ScriptEnvironment?): Completable {
        // Deferred so the comparison with the cached maps happens at subscription time, not when
        // applyEnvironment is called.
        return Completable.defer { applyEnvironmentIfChanged(environment, scriptEnvironmentType) }
    }

    /**
     * After this, a variables check always differs, because a null entry is compared against a
     * string (even "null"). A version check counts as unchanged only when the new version is also
     * null.
     */
    fun clearCache() {
        scriptVersions.clear()
        scriptVariableHashes.clear()
        scriptDao.clear()
    }

    private fun applyEnvironmentIfChanged(
        environment: ScriptEnvironment?,
        scriptEnvironmentType: ScriptEnvironmentType
    ): CompletableSource {
        return when {
            // A null environment completes without touching the DAO or the maps.
            environment == null -> Completable.complete()
            else -> {
                // For local scripts, the version of the passed environment is overwritten with a
                // hash of the asset file names. Adding, removing or renaming a file changes it;
                // editing a file's contents does not.
                if (scriptEnvironmentType.isUseLocal) {
                    computeFilesVersion(scriptEnvironmentType)
                        ?.also { version -> environment.version = version }
                        ?: return Completable.error(Throwable("Unable to generate version from filenames"))
                }

                // The version check takes priority: when both differ, the download path stores the
                // new variables inside the same entity.
                val scriptVersionUnchanged = isVersionUnchanged(scriptEnvironmentType, environment.version)
                val scriptVariablesUnchanged = isVariablesUnchanged(scriptEnvironmentType, environment.scriptVariables)

                when {
                    !scriptVersionUnchanged -> downloadScripts(environment, scriptEnvironmentType)
                        .map { scripts -> createScriptEntity(scriptEnvironmentType, environment, scripts) }
                        .flatMapCompletable { scriptEntity -> saveScriptEntity(scriptEntity) }
                    // A null scriptVariables is stored as the string "null", which matches what
                    // isVariablesUnchanged compares against next time.
                    !scriptVariablesUnchanged -> scriptDao.updateVariables(
                        scriptEnvironmentType.jsEnvName,
                        environment.scriptVariables.toString()
                    )
                        .andThen(persistVariables(scriptEnvironmentType, environment.scriptVariables.toString()))
                    else -> Completable.complete()
                }
            }
        }
    }

    private fun createScriptEntity(scriptEnvironmentType: ScriptEnvironmentType, environment: ScriptEnvironment, scripts: String): ScriptEntity {
        return ScriptEntity(
            scriptEnvironmentType.jsEnvName,
            environment.version,
            scripts,
            environment.scriptVariables.toString()
        )
    }

    /**
     * The maps and the subject are updated only after the insert completes, so a failed insert
     * leaves the cached state unchanged.
     */
    private fun saveScriptEntity(scriptEntity: ScriptEntity): CompletableSource {
        return scriptDao.insert(scriptEntity).andThen(persistScriptEntity(scriptEntity))
    }

    private fun downloadScripts(environment: ScriptEnvironment, scriptEnvironmentType: ScriptEnvironmentType): Single<String> {
        return Single.defer { fetchScripts(scriptEnvironmentType, environment) }
    }

    /**
     * Remote environments with a null script list are passed an empty list.
     */
    private fun fetchScripts(scriptEnvironmentType: ScriptEnvironmentType, environment: ScriptEnvironment) = when {
        scriptEnvironmentType.isUseLocal -> readLocalScripts(scriptEnvironmentType)
        //Download the scripts!
        else -> scriptDownloader.get().loadSharedScripts(environment.scripts ?: listOf())
    }

    /**
     * Returns null when the directory is unset or cannot be listed, which makes
     * applyEnvironmentIfChanged fail.
     */
    private fun computeFilesVersion(scriptEnvironmentType: ScriptEnvironmentType): String? {
        val expressionToHash = scriptEnvironmentType.localScriptsDirectory?.let { scriptsDirectory ->
            assetManagerHelper.listAssets(scriptsDirectory)?.let { fileList -> fileList.joinToString() }
        } ?: return null

        // For example, assets a.js and b.js are joined to "a.js, b.js" before hashing.
        return hashUtils.md5(expressionToHash.toString())
    }

    private fun readLocalScripts(scriptEnvironmentType: ScriptEnvironmentType): Single<String> {
        return Single.defer { concatLocalScripts(scriptEnvironmentType) }
    }

    /**
     * Files are concatenated in listing order, each followed by two newlines: a.js containing x
     * and b.js containing y give "x\n\ny\n\n". An empty listing succeeds with an empty string.
     */
    private fun concatLocalScripts(scriptEnvironmentType: ScriptEnvironmentType): Single<String> = when (val scriptDirectory = scriptEnvironmentType.localScriptsDirectory) {
        null -> Single.error(Throwable("Local script directory missing!"))
        else -> {
            val files = assetManagerHelper.listAssets(scriptDirectory)
            when {
                files == null -> Single.error(Throwable("No files found in local script directory!"))
                else -> {
                    val aggregatedScripts = StringBuilder()
                    files.forEach { filename ->
                        aggregatedScripts.append(assetManagerHelper.readAssetText(scriptDirectory, filename))
                        aggregatedScripts.append("\n\n")
                    }
                    Single.just(aggregatedScripts.toString())
                }
            }
        }
    }

    private fun isVariablesUnchanged(scriptEnvironmentType: ScriptEnvironmentType, newScriptVariables: JsonElement?): Boolean =
        scriptVariableHashes[scriptEnvironmentType] == newScriptVariables.toString()

    /**
     * A null stored version and a null new version count as unchanged.
     */
    private fun isVersionUnchanged(scriptEnvironmentType: ScriptEnvironmentType, newScriptVersion: String?): Boolean =
        scriptVersions[scriptEnvironmentType] == newScriptVersion


    private fun loadPersistedScripts() {
        scriptDao.findAll().forEach(::cacheScriptEntity)
    }

    private fun cacheScriptEntity(scriptEntity: ScriptEntity) {
        // Rows whose environment name maps to no ScriptEnvironmentType are skipped entirely.
        ScriptEnvironmentType.findByEnvName(scriptEntity.scriptEnvironment)?.let { type ->
            scriptVersions[type] = scriptEntity.version
            scriptVariableHashes[type] = scriptEntity.scriptVariables
            // This emission fires both for rows restored at init and for entities saved by the
            // download path.
            loadedEnvironments.onNext(type)
        }
    }

    private fun persistScriptEntity(scriptEntity: ScriptEntity): Completable {
        return Completable.fromAction { cacheEntity(scriptEntity) }
    }

    private fun cacheEntity(scriptEntity: ScriptEntity) {
        cacheScriptEntity(scriptEntity)
    }

    private fun persistVariables(scriptEnvironmentType: ScriptEnvironmentType, variables: String): Completable {
        return Completable.fromAction { cacheVariables(scriptEnvironmentType, variables) }
    }

    /**
     * Unlike cacheScriptEntity, this leaves the version untouched and emits on
     * updatedEnvironments.
     */
    private fun cacheVariables(scriptEnvironmentType: ScriptEnvironmentType, variables: String) {
        scriptVariableHashes[scriptEnvironmentType] = variables
        updatedEnvironments.onNext(scriptEnvironmentType)
    }
}
