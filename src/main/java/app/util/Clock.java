/*
 * Reports the current wall-clock time in milliseconds since the Unix epoch.
 */
package app.util;

public final class Clock {

    public final long now() {
        return System.currentTimeMillis();
    }
}
