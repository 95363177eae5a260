// Stand-in for PFLockScreen's PFSecurityException (the library is not served here): the checked error of the PIN helper.
package com.beautycoder.pflockscreen.security;

public class PFSecurityException extends Exception {

    public PFSecurityException(String message) {
        super(message);
    }
}
