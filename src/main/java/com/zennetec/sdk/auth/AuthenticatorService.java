/*
 * Bound service that builds an AccountAuthenticator in onCreate and returns that authenticator's
 * binder to each client binding through onMAMBind.
 */
package com.zennetec.sdk.auth;

import android.content.Intent;
import android.os.IBinder;

import com.microsoft.intune.mam.client.app.MAMService;

/**
 * AuthenticatorService is the binder service that exposes the {@link AccountAuthenticator}.
 */
public class AuthenticatorService extends MAMService {

    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onMAMBind(Intent intent) {
        // Depends on onCreate having set authenticator before any bind.
        return authenticator.getIBinder();
    }

}
