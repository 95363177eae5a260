package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * How the {@link EventBus} keeps the events of a class for subscribers that register later.
 */
public enum Stickiness {
  /** Events are not kept. */
  NONE,
  /** Only the last event of the class is kept. */
  SINGLE,
  /** Every distinct event of the class is kept until removed. */
  MULTIPLE
}
