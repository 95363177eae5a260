/*
 * Lists the JavaScript environments by their JS name. Each entry carries a local-scripts flag,
 * which defaults to false, and an optional directory for local scripts.
 */
package app.scripts

enum class ScriptEnvironmentType(
        val jsEnvName: String,
        private var useLocal: Boolean = false,
        val localScriptsDirectory: String? = null
) {
    MOBILE_UI_RULES("mobile-ui-rules"),
    MOBILE_CLIENT_SCRIPTS("mobile-client-scripts", false, "js/mobileClientScripts"),
    OFFLINE_V1_SCRIPTS("offline-v1");

    val isUseLocal get():Boolean = useLocal
    companion object {
        /**
         * Returns null when no environment has that name.
         */
        fun findByEnvName(envName: String) = values().firstOrNull {
            it.jsEnvName == envName
        }
    }
}
