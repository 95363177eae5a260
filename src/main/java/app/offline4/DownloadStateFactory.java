/*
 * Dagger factory for DownloadFlags that is itself a singleton. get and provideDownloadState
 * nevertheless return a new DownloadFlags on every call, each starting with updateUser false and
 * userShownEndResult true.
 */
package app.offline4;

import dagger.internal.Factory;

// Lazy, thread-safe, JVM init-on-demand singleton
public final class DownloadStateFactory implements Factory<DownloadFlags> {

    public static DownloadFlags provideDownloadState() {
        return new DownloadFlags();
    }

    private static final class InstanceHolder {
        private static final DownloadStateFactory INSTANCE = new DownloadStateFactory();
    }

    public static DownloadStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DownloadFlags get() {
        return provideDownloadState();
    }
}
