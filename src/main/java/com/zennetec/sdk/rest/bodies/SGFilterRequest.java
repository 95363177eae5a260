/*
 * Gson request body carrying only the DocumentId, set once in the constructor.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class SGFilterRequest {

    @SerializedName("DocumentId")
    private String documentId;

    public SGFilterRequest(String documentId) {
        this.documentId = documentId;
    }
}
