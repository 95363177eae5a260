package com.zennetec.sdk.rest.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Server-side timing of one transaction, for the debug drawer.
 */
@Parcelize
data class TransactionInformation(
    @SerializedName("TransactionId") val transactionId: String? = null,
    @SerializedName("TransactionMetrics") val transactionMetrics: TransactionMetrics? = null
) : Parcelable {
    fun deepCopy(): TransactionInformation = copy(transactionMetrics = transactionMetrics?.copy())

    /**
     * Counts of the work the server did for the transaction.
     */
    @Parcelize
    data class TransactionMetrics(
        @SerializedName("SqlCount") val sqlCount: Int? = null
    ) : Parcelable
}
