package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Allows keeping track of the delivery of an event to a subscription, or it's cancellation.
 */
public abstract class Callback {
  private boolean cancelled;

  final void cancel() {
    this.cancelled = true;
    onCancel();
  }

  /**
   * Indicates if an event has been cancelled and hasn't been delivered
   *
   * @return {@code true} if the callback has been invoked for an event cancellation,
   * {@code false} if the event has been or will be delivered to the subscriber.
   */
  public boolean isCancelled() {
    return cancelled;
  }

  public abstract void onCancel();
}
