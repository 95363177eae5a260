/*
 * Captures one delivery of an event to a listener, with its sticky flag and callback, as a
 * SafeTask. Running it hands all four back to the bus's deliverToListener.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.internal.utils.SafeTask;

final class BusDeliveryTask extends SafeTask {
  final EventBus bus;
  final BroadcastListener result;
  final Event event;
  final boolean sticky;
  final Callback callback;

  BusDeliveryTask(EventBus bus, BroadcastListener result, Event event, boolean sticky, Callback callback) {
    this.bus = bus;
    this.result = result;
    this.event = event;
    this.sticky = sticky;
    this.callback = callback;
  }

  @Override
  public void execute() {
    bus.deliverToListener(result, event, sticky, callback);
  }
}
