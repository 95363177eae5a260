package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Thread on which a {@link Subscribe}d event is delivered.
 */
public enum ThreadMode {
  /** Delivered on the thread that posts the event. */
  POSTING
}
