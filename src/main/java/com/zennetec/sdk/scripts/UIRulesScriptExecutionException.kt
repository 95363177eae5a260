/*
 * Script execution exception that carries the UI-rules result error and takes its message from it,
 * or null when there is none.
 */
package com.zennetec.sdk.scripts

import app.scripts.UIRulesScriptResultError

data class UIRulesScriptExecutionException(
    val scriptResultError: UIRulesScriptResultError?,
) : ScriptExecutionException(
    scriptResultError?.message,
)
