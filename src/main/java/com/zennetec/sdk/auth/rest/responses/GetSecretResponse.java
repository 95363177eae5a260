/*
 * Gson target for a response whose result object holds a secret; getSecret returns it, or "" when
 * either is absent.
 */
package com.zennetec.sdk.auth.rest.responses;

import com.google.gson.annotations.SerializedName;

public class GetSecretResponse {

    @SerializedName("result")
    private Secret result;

    public String getSecret() {
        return result != null && result.secret != null ? result.secret : "";
    }

    private class Secret {

        @SerializedName("secret")
        private String secret;
    }
}
