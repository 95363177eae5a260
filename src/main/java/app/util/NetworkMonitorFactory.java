package app.util;

import android.net.ConnectivityManager;

import mn.e;

import yo.a;

public final class NetworkMonitorFactory implements e<NetworkMonitor> {
  private final a<ConnectivityManager> connectivityManagerProvider;

  public NetworkMonitorFactory(a<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkMonitor get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetworkMonitorFactory create(
      a<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkMonitorFactory(connectivityManagerProvider);
  }

  public static NetworkMonitor newInstance(ConnectivityManager connectivityManager) {
    return new NetworkMonitor(connectivityManager);
  }
}
