/*
 * ScriptExecutionException whose message is the warnings joined by newlines, or null when no
 * warnings are given.
 */
package com.zennetec.sdk.offline

import com.zennetec.sdk.scripts.ScriptExecutionException

internal class ReferenceListGenerationException(warnings: List<String>? = null):
    ScriptExecutionException(warnings?.joinToString("\n"))
