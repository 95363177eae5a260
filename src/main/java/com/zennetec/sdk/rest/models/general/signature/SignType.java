package com.zennetec.sdk.rest.models.general.signature;

import com.google.gson.annotations.SerializedName;

/**
 * How an action is signed: by drawing a signature, or by entering credentials.
 */
public enum SignType {
    @SerializedName("signature")
    SIGNATURE(Signature.class),
    @SerializedName("credentials")
    CREDENTIALS(Sign.class);

    private final Class<? extends Sign> classOf;

    SignType(Class<? extends Sign> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends Sign> getClassOf() {
        return classOf;
    }
}
