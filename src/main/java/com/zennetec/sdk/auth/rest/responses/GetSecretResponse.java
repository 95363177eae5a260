package com.zennetec.sdk.auth.rest.responses;

import d6.c;

public class GetSecretResponse {

    @c("result")
    private Secret result;

    /**
     * Returns "" when result or its secret is missing, never null.
     */
    public String getSecret() {
        return result != null && result.secret != null ? result.secret : "";
    }

    private class Secret {

        @c("secret")
        private String secret;
    }
}
