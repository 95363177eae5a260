package com.zennetec.sdk.utils;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

/**
 * Reads the Firebase installation id of an app, waiting for the task to finish.
 */
public final class FirebaseIdHelper {

    private FirebaseIdHelper() {
    }

    /**
     * Blocks until the id is known, so it must not run on the main thread.
     */
    public static String fetchId(FirebaseApp app) throws FirebaseIdTaskException {
        try {
            return Tasks.await(FirebaseInstallations.getInstance(app).getId());
        } catch (Exception e) {
            throw new FirebaseIdTaskException(e);
        }
    }

    /**
     * The installation id could not be fetched.
     */
    public static class FirebaseIdTaskException extends Exception {
        public FirebaseIdTaskException(Throwable cause) {
            super(cause);
        }
    }
}
