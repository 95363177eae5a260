/*
 * Wraps a password as the single Password field of a JSON request body.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class ValidateCredentialsBody {
    @SerializedName("Password")
    String password;

    public ValidateCredentialsBody(String password) {
        this.password = password;
    }
}
