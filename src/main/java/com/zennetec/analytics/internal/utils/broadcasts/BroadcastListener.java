/*
 * Callback for events delivered by EventBus; onBroadcast may throw, and EventBus.deliverToListener
 * catches and logs the exception.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

public interface BroadcastListener<T> {
  void onBroadcast(T event) throws Exception;
}
