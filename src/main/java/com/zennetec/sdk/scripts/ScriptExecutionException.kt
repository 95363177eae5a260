package com.zennetec.sdk.scripts

/**
 * Base of the errors raised when a script run by the app fails; the message may be null.
 */
open class ScriptExecutionException(
    message: String?,
) : Exception(message)
