/*
 * Gson request body sending transaction IDs under the key TransactionIds.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class TransactionInformationRequest(
    @SerializedName("TransactionIds")
    private val transactionIds: List<String>
)
