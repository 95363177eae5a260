package com.zennetec.sdk.analytics;

import android.content.Context;

import app.data2.ClientSession;
import app.data2.RestClient;
import app.lifecycle.TimedBackgroundHandler;

import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepository;

import mn.e;

/**
 * Each get() resolves all seven providers and builds a new sink. Every sink registers itself with
 * the background observer and keeps its own queue and tracking state, so events sent to one are
 * never flushed by another.
 */
public final class BufferedEventSinkFactory implements e<BufferedEventSink> {
  private final yo.a<RestClient> analyticsServiceProvider;

  private final yo.a<UserRepository> userPropertiesProvider;

  private final yo.a<AuthenticationManager> authProvider;

  private final yo.a<ClientSession> connectivityProvider;

  private final yo.a<Context> contextProvider;

  private final yo.a<yn.u_2> schedulerProvider;

  private final yo.a<TimedBackgroundHandler> backgroundObserverProvider;

  public BufferedEventSinkFactory(yo.a<RestClient> analyticsServiceProvider,
      yo.a<UserRepository> userPropertiesProvider, yo.a<AuthenticationManager> authProvider,
      yo.a<ClientSession> connectivityProvider, yo.a<Context> contextProvider,
      yo.a<yn.u_2> schedulerProvider,
      yo.a<TimedBackgroundHandler> backgroundObserverProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userPropertiesProvider = userPropertiesProvider;
    this.authProvider = authProvider;
    this.connectivityProvider = connectivityProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.backgroundObserverProvider = backgroundObserverProvider;
  }

  public static BufferedEventSinkFactory create(yo.a<RestClient> analyticsServiceProvider,
      yo.a<UserRepository> userPropertiesProvider, yo.a<AuthenticationManager> authProvider,
      yo.a<ClientSession> connectivityProvider, yo.a<Context> contextProvider,
      yo.a<yn.u_2> schedulerProvider,
      yo.a<TimedBackgroundHandler> backgroundObserverProvider) {
    return new BufferedEventSinkFactory(analyticsServiceProvider, userPropertiesProvider, authProvider, connectivityProvider, contextProvider, schedulerProvider, backgroundObserverProvider);
  }

  /**
   * Arguments follow the sink's constructor order. This can be called with already-resolved
   * values, bypassing the providers.
   */
  public static BufferedEventSink newInstance(final RestClient analyticsService,
      final UserRepository userProperties,
      AuthenticationManager authManager,
      ClientSession connectivity, Context context, yn.u_2 scheduler,
      TimedBackgroundHandler backgroundObserver) {
    return new BufferedEventSink(analyticsService, userProperties, authManager, connectivity, context, scheduler, backgroundObserver);
  }

  @Override
  public BufferedEventSink get() {
    // Every provider is resolved on each call, so nothing is shared between the sinks returned.
    return newInstance(analyticsServiceProvider.get(), userPropertiesProvider.get(), authProvider.get(), connectivityProvider.get(), contextProvider.get(), schedulerProvider.get(), backgroundObserverProvider.get());
  }
}
