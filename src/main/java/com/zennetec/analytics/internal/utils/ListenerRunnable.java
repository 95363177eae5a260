/*
 * Adapts a Task to a SafeTask: execute runs the wrapped listener, and the ViewReflector owner is
 * only stored.
 */
package com.zennetec.analytics.internal.utils;

final class ListenerRunnable extends SafeTask {
    final ViewReflector owner;
    final Task listener;

    ListenerRunnable(ViewReflector owner, Task listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void execute() {
        this.listener.run();
    }
}
