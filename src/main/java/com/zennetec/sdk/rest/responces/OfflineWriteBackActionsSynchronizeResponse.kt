package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult

/**
 * The results of the write-back actions sent from the outbox, in order.
 */
class OfflineWriteBackActionsSynchronizeResponse(@SerializedName("Results") val results: List<OfflineWriteBackExecutionResult> = emptyList())
