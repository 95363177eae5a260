package com.zennetec.sdk.utils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Reads the Firebase installation id of an app, waiting for the task to finish.
 */
public final class FirebaseIdHelper {

    private FirebaseIdHelper() {
    }

    /**
     * Blocks until the id is known. SdkManager and the key store ask for it on the main thread at
     * start, where Tasks.await refuses to block, so this waits on a latch that the task's own
     * thread releases.
     */
    public static String fetchId(FirebaseApp app) throws FirebaseIdTaskException {
        try {
            Task<String> task = FirebaseInstallations.getInstance(app).getId();
            CountDownLatch done = new CountDownLatch(1);
            task.addOnCompleteListener(Runnable::run, finished -> done.countDown());
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new TimeoutException("no Firebase installation id after 30 s");
            }
            return task.getResult();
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
