/*
 * Sealed failure types for database creation and population; each joins its error list with
 * newlines for the message, and passes null when the list is null.
 */
package com.zennetec.sdk.storage

import com.zennetec.sdk.scripts.ScriptExecutionException

internal sealed class DatabaseInitializationException(errors: List<String>?) :
    ScriptExecutionException(errors?.joinToString("\n")) {
    class DatabaseCreationFailed(errors: List<String>?) :
        DatabaseInitializationException(errors)
    class DatabasePopulationFailed(errors: List<String>?) :
        DatabaseInitializationException(errors)
}
