package com.zennetec.sdk.rest.models.general.signature;

import com.google.gson.annotations.SerializedName;

/**
 * A drawn signature: the image goes to one field and the typed name to another.
 */
public class Signature extends Sign {

    @SerializedName("SignatureFieldId")
    private String signatureFieldId;

    @SerializedName("TypedNameFieldId")
    private String typedNameFieldId;

    public String getSignatureFieldId() {
        return signatureFieldId;
    }

    public String getTypedNameFieldId() {
        return typedNameFieldId;
    }
}
