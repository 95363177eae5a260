/*
 * Receives a MapFailure result through a single onResult call.
 */
package app.errorlog;

public interface ResultCallback {
    void onResult(MapFailure mapFailure);
}
