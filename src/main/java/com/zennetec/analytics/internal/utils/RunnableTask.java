/*
 * Adapts a plain Runnable into a SafeTask, so any Throwable it throws is caught and logged.
 */
package com.zennetec.analytics.internal.utils;

final class RunnableTask extends SafeTask {
    final Runnable runnable;

    RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        runnable.run();
    }
}
