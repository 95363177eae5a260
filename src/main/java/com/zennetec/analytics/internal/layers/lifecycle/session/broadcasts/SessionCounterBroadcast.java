/*
 * Event naming one session and holding an int counter that starts at zero, rises by one on each
 * increment call and is read back with getCount.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import androidx.annotation.NonNull;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.utils.RegexUtils;
import com.zennetec.analytics.internal.utils.broadcasts.Event;

/**
 * Broadcast about a session that carries a counter.
 */
public final class SessionCounterBroadcast extends Event {
  private Session session;
  private int count;

  public SessionCounterBroadcast(@NonNull SessionLifecycleManager manager, @NonNull Session session) {
    this.session = session;
  }

  public void increment() {
    // Plain int arithmetic, so after Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
    count++;
  }

  public @NonNull Session getSession() {
    return session;
  }

  @Override
  public String toString() {
    // Only the session appears in the text; the count is left out.
    return RegexUtils.decode("") + session;
  }

  public int getCount() {
    return count;
  }
}
