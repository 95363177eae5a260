package com.zennetec.sdk.auth.environments;

import d6.c;

import org.parceler.Parcel;

/**
 * Package-private fields let the parcel wrapper in this package set them directly.
 */
@Parcel
public class CredentialsModel {

    @c("username")
    String username;

    @c("password")
    String password;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
