package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * Server-side timing of one transaction, for the debug drawer.
 */
data class TransactionInformation(
    @SerializedName("TransactionId") val transactionId: String? = null,
    @SerializedName("TransactionMetrics") val transactionMetrics: TransactionMetrics? = null
) {
    fun deepCopy(): TransactionInformation = copy(transactionMetrics = transactionMetrics?.copy())

    /**
     * Counts of the work the server did for the transaction.
     */
    data class TransactionMetrics(
        @SerializedName("SqlCount") val sqlCount: Int? = null
    )
}
