/*
 * Queues event deliveries to subscriptions and runs them one at a time. enqueue stores a task and
 * runNextPending starts the oldest one. Every delivery that finishes through deliverNow then
 * starts the next queued task, so the queue keeps draining until it is empty.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.ThreadUtils;

import java.util.LinkedList;

/**
 * Handles queuing of the events being delivered.
 */
final class EventQueue {

  final SubscriberRegistry registry;
  private LinkedList<Runnable> pending;

  EventQueue(SubscriberRegistry registry) {
    this.registry = registry;
    pending = new LinkedList<>();
  }

  private void deliverOn(Event e, Handler handler, BroadcastListener listener, boolean b, Callback callback) {
    // Delivers inline when there is no handler or the caller is already on the handler's thread.
    // Otherwise the delivery is posted to the target thread, and the next queued task starts only
    // after that posted delivery runs.
    boolean samePolicy = handler == null || ThreadUtils.isHandlerThread(handler);
    if (samePolicy) {
      deliverNow(e, listener, b, callback);
    } else {
      if (ThreadUtils.isMainLooper(handler)) {
        ThreadUtils.post(new DeliveryTask(this, e, listener, b, callback));
      } else {
        ThreadUtils.postChecked(handler, () -> deliverLater(e, listener, b, callback));
      }
    }
  }

  private void deliverDeferred(Event e, Handler handler, BroadcastListener listener, boolean b, Callback callback) {
    deliverOn(e, handler, listener, b, callback);
  }

  private void deliverLater(Event e, BroadcastListener listener, boolean b, Callback callback) {
    deliverNow(e, listener, b, callback);
  }

  final void deliverNow(Event e, BroadcastListener listener, boolean b, Callback callback) {
    registry.bus.deliverToListener(listener, e, b, callback);
    runNextPending();
  }

  public void runNextPending() {
    Runnable r = pending.pollFirst();
    if (r != null) {
      r.run();
    }
  }

  /**
   * Enqueue some event delivery to be processed.
   */
  public void enqueue(Subscription subscription, Event e, boolean b, Callback callback) {
    Handler h = subscription.getHandler();
    BroadcastListener listener = subscription.getListener();
    // The handler and listener are read when the task is enqueued, not when it runs.
    pending.add(() -> deliverDeferred(e, h, listener, b, callback));
  }
}
