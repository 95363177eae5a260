package com.zennetec.sdk.rest.bodies;

import d6.c;

/**
 * Carries only a document id, which the constructor does not check.
 */
public class SGFilterRequest {

    @c("DocumentId")
    private String documentId;

    public SGFilterRequest(String documentId) {
        this.documentId = documentId;
    }
}
