/*
 * Event that pairs a session with its SessionState in final fields set once by the constructor,
 * declared with SINGLE stickiness where SessionChangeBroadcast uses MULTIPLE. It overrides neither
 * equals nor hashCode, so unlike that class it does not compare by session.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import androidx.annotation.NonNull;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;
import com.zennetec.analytics.internal.utils.StrictModeConfig;

/**
 * Broadcast carrying a session and its state.
 */
@Subscribe
public final class SessionInfoBroadcast extends Event {
  public static final Stickiness STICKINESS = Stickiness.SINGLE;
  public final Session session;
  public final SessionState info;

  public SessionInfoBroadcast(@NonNull Session session, @NonNull SessionState info) {
    this.session = session;
    this.info = info;
  }

  @Override
  public String toString() {
    // The text holds only the session; info is left out.
    return StrictModeConfig.unscramble("") + session;
  }

  public @NonNull Session getSession() {
    // Returns the same reference as the public session field.
    return session;
  }
}
