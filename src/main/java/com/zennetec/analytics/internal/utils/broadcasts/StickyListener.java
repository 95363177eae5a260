package com.zennetec.analytics.internal.utils.broadcasts;

public interface StickyListener<T> extends BroadcastListener<T> {
  public void onStickyBroadcast(T event) throws Exception;
}
