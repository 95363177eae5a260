/*
 * Creates BufferedEventSink instances for Dagger from seven providers. Because newInstance sits in
 * the same package, it can reach the sink's package-private constructor. That constructor
 * registers the new sink as a listener on the TimedBackgroundHandler it receives. So each get()
 * yields a distinct sink with its own event queue and tracking flags, and each one is registered
 * separately.
 */
package com.zennetec.sdk.analytics;

import android.content.Context;

import app.data2.ClientSession;
import app.data2.RestClient;
import app.lifecycle.TimedBackgroundHandler;

import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class BufferedEventSinkFactory implements Factory<BufferedEventSink> {
  /**
   * Each field supplies one BufferedEventSink constructor argument and is read only when get()
   * runs.
   */
  private final Provider<RestClient> analyticsServiceProvider;

  private final Provider<UserRepository> userPropertiesProvider;

  private final Provider<AuthenticationManager> authProvider;

  private final Provider<ClientSession> connectivityProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<TimedBackgroundHandler> backgroundObserverProvider;

  public BufferedEventSinkFactory(Provider<RestClient> analyticsServiceProvider,
      Provider<UserRepository> userPropertiesProvider, Provider<AuthenticationManager> authProvider,
      Provider<ClientSession> connectivityProvider, Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<TimedBackgroundHandler> backgroundObserverProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userPropertiesProvider = userPropertiesProvider;
    this.authProvider = authProvider;
    this.connectivityProvider = connectivityProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.backgroundObserverProvider = backgroundObserverProvider;
  }

  /**
   * Static shortcut for the constructor with the same seven providers in the same order.
   */
  public static BufferedEventSinkFactory create(Provider<RestClient> analyticsServiceProvider,
      Provider<UserRepository> userPropertiesProvider, Provider<AuthenticationManager> authProvider,
      Provider<ClientSession> connectivityProvider, Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<TimedBackgroundHandler> backgroundObserverProvider) {
    return new BufferedEventSinkFactory(analyticsServiceProvider, userPropertiesProvider, authProvider, connectivityProvider, contextProvider, schedulerProvider, backgroundObserverProvider);
  }

  /**
   * Calls the constructor directly. The constructor's side effect, registering with
   * backgroundObserver, happens here, so calling this twice registers two listeners.
   */
  public static BufferedEventSink newInstance(final RestClient analyticsService,
      final UserRepository userProperties,
      AuthenticationManager authManager,
      ClientSession connectivity, Context context, Scheduler scheduler,
      TimedBackgroundHandler backgroundObserver) {
    return new BufferedEventSink(analyticsService, userProperties, authManager, connectivity, context, scheduler, backgroundObserver);
  }

  /**
   * Resolves all seven providers eagerly, then builds the sink. Two calls give two sinks, so
   * queued events in one are not visible to the other.
   */
  @Override
  public BufferedEventSink get() {
    return newInstance(analyticsServiceProvider.get(), userPropertiesProvider.get(), authProvider.get(), connectivityProvider.get(), contextProvider.get(), schedulerProvider.get(), backgroundObserverProvider.get());
  }
}
