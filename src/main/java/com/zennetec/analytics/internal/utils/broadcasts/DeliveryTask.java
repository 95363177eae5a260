/*
 * Task that, when run, hands its stored event, listener, cleanup flag and callback to the
 * EventQueue's deliverNow, so that a delivery can be queued and performed later.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.internal.utils.SafeTask;

final class DeliveryTask extends SafeTask {
    final EventQueue batch;
    final Event event;
    final BroadcastListener listener;
    final boolean cleanupAfter;
    final Callback hook;

    DeliveryTask(EventQueue batch, Event event, BroadcastListener listener, boolean cleanupAfter, Callback hook) {
        this.batch = batch;
        this.event = event;
        this.listener = listener;
        this.cleanupAfter = cleanupAfter;
        this.hook = hook;
    }

    @Override
    public void execute() {
        // All arguments are final fields set at construction, so they are fixed when the task is
        // created.
        batch.deliverNow(this.event, this.listener, this.cleanupAfter, this.hook);
    }
}
