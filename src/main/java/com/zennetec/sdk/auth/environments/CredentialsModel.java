/*
 * Holds a username and password that Gson fills from lowercase "username" and "password" keys and
 * that Parceler carries in parcels.
 */
package com.zennetec.sdk.auth.environments;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CredentialsModel {

    @SerializedName("username")
    String username;

    @SerializedName("password")
    String password;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
