/*
 * Creates NetworkMonitor objects around a ConnectivityManager from an injected provider, building
 * a new monitor on each get().
 */
package app.util;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkMonitorFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkMonitor get() {
    return newInstance(connectivityManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the provider without calling it.
   */
  public static NetworkMonitorFactory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkMonitorFactory(connectivityManagerProvider);
  }

  /**
   * Builds a monitor from a ConnectivityManager the caller already has.
   */
  public static NetworkMonitor newInstance(ConnectivityManager connectivityManager) {
    return new NetworkMonitor(connectivityManager);
  }
}
