/*
 * Event that pairs a session with its SessionState and is declared with MULTIPLE stickiness, where
 * SessionInfoBroadcast uses SINGLE. Equality and hashing ignore info, so two broadcasts for one
 * session with different states count as the same broadcast.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import androidx.annotation.Nullable;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.utils.MultiMaps;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;
import com.zennetec.analytics.internal.utils.observables.Observable;

import java.util.Objects;

/**
 * Broadcast carrying a session and its state; two broadcasts are equal when their sessions are.
 */
@Subscribe
public final class SessionChangeBroadcast extends Event {
  public static final Stickiness STICKINESS = Stickiness.MULTIPLE;
  private SessionLifecycleManager layer;
  public final Session session;
  public final SessionState info;

  public SessionChangeBroadcast(SessionLifecycleManager layer, Session session, SessionState info) {
    this.session = session;
    this.info = info;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (o != null && this.getClass() == o.getClass()) {
      SessionChangeBroadcast that = (SessionChangeBroadcast)o;
      // The session is dereferenced without a null check, so comparing a broadcast built with a
      // null session against another of this class throws NullPointerException.
      return this.session.equals(that.session);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the session alone to stay consistent with equals; Objects.hash also accepts a null
    // session.
    return Objects.hash(session);
  }

  @Override
  public String toString() {
    // Joins the result of Observable.decode, the session, the result of MultiMaps.unscramble and
    // the state, in that order.
    return Observable.decode("") + session + MultiMaps.unscramble("") + info;
  }
}
