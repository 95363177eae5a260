package com.zennetec.sdk.rest.models.general.signature;

import com.google.gson.annotations.SerializedName;

/**
 * How the user signs an action; a drawn signature is a {@link Signature}.
 */
public class Sign {

    @SerializedName("Type")
    private SignType type;

    /**
     * CREDENTIALS when the server sent no type.
     */
    public SignType getType() {
        return type != null ? type : SignType.CREDENTIALS;
    }
}
