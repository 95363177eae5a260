/*
 * Builds a SessionStateUIHandler from four providers, asking each for a value on every get() and
 * passing the results to the constructor in a fixed order. create and the constructor only store
 * the providers, and newInstance lets callers that already hold the values skip them.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SessionStateUIHandler from what the providers return.
 */
public final class SessionStateUIHandler_Factory implements Factory<SessionStateUIHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<InitialLoadingTracker> initialLoadingTrackerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Holds a boxed Boolean, which newInstance passes on without unboxing.
   */
  private final Provider<Boolean> isDebugProvider;

  public SessionStateUIHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<InitialLoadingTracker> initialLoadingTrackerProvider, Provider<Resources> resourcesProvider, Provider<Boolean> isDebugProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.initialLoadingTrackerProvider = initialLoadingTrackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public SessionStateUIHandler get() {
    // All four values are fetched anew on each call, in argument order, so the handler gets
    // whatever tracker the tracker provider returns at that moment.
    SessionStateUIHandler instance = newInstance(sessionContextDaoProvider.get(), initialLoadingTrackerProvider.get(), resourcesProvider.get(), isDebugProvider.get());
    return instance;
  }

  public static SessionStateUIHandler_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<InitialLoadingTracker> initialLoadingTrackerProvider, Provider<Resources> resourcesProvider, Provider<Boolean> isDebugProvider) {
    return new SessionStateUIHandler_Factory(sessionContextDaoProvider, initialLoadingTrackerProvider, resourcesProvider, isDebugProvider);
  }

  public static SessionStateUIHandler newInstance(SessionContextDao sessionContextDao, InitialLoadingTracker initialLoadingTracker, Resources resources, Boolean isDebug) {
    return new SessionStateUIHandler(sessionContextDao, initialLoadingTracker, resources, isDebug);
  }
}
