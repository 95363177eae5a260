/*
 * Holds one script with its environment name and optional version and variables.
 */
package app.scripts

data class ScriptEntity(
        val scriptEnvironment: String,
        val version: String?,
        val script: String,
        val scriptVariables: String?
)
