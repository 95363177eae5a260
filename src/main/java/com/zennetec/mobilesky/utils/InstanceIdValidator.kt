package com.zennetec.mobilesky.utils

import app.util.HashUtils
import app.util.LogDispatcher
import logging.Logger
import javax.inject.Provider

/**
 * Utility class to validate instance ids
 */
class InstanceIdValidator (
    private val hashUtils: HashUtils,
    private val instanceIdProvider: Provider<String?>
) {

    /**
     * Compares a given base64 or plaintext instanceId against the known instance id using the
     * following logic
     *  given instance id == null -> false
     *  given instance id is blank -> false
     *  known instance id == null -> false
     *  known instance id is blank -> false
     *  if instance hashed
     *      base64(known instance id) != given instance id -> false
     *  else
     *      known instance id != given instance id -> false
     *  else -> true
     *
     * @param instanceId base64 or plaintext instance id to validate against the known instance id
     * @param hashed true if the given instance id is base64 encoded, false if plain text
     * @return true if valid, false otherwise
     */
    fun isValidInstanceId(instanceId: String?, hashed: Boolean): Boolean {
        val currentInstanceId = instanceIdProvider.get()
        // In hashed mode the known id is base64 encoded first, so the given id is matched in
        // encoded form.
        val expectedInstance = if (hashed) hashUtils.toBase64(currentInstanceId) else currentInstanceId
        // Only null or empty strings are rejected up front. The final comparison ignores letter
        // case, so "ABC" and "abc" count as equal.
        val isValid = !instanceId.isNullOrEmpty() &&
                !currentInstanceId.isNullOrEmpty() &&
                !expectedInstance.isNullOrEmpty() &&
                expectedInstance.equals(instanceId, true)

        // Every failed check is logged with both ids, including a null given or known id.
        if (!isValid) logMismatch(instanceId, currentInstanceId)

        return isValid
    }

    /**
     * Log the details of the mismatch
     *
     * @param providedInstance The instance id given to the SDK
     * @param knownInstance The instance id that the SDK knows and will use internally
     */
    private fun logMismatch(providedInstance: String?, knownInstance: String?) {
        // Nulls are written out as "(null)" so the log shows which side was missing.
        val providedInstanceString = providedInstance ?: "(null)"
        val knownInstanceString = knownInstance ?: "(null)"
        Logger.d("Instance Id mismatch!")
        LogDispatcher.logError(MismatchException(), "InstanceId: $providedInstanceString\nCurrent InstanceId: $knownInstanceString\n")
    }

    /** Exception used to report the mismatch */
    private class MismatchException: Exception()
}
