/*
 * No-argument, no-result callback, usable as a lambda.
 */
package app.rest.tracking;

public interface RefreshCallback {
    void run();
}
