/*
 * Dagger factory that builds NetworkChangeNotifier objects. create() wraps a Context provider, and
 * each get() takes a Context from it and hands it to newInstance, which calls the constructor.
 * Nothing is cached, so every call yields a new notifier.
 */
package com.zennetec.nowchat.helpers;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new NetworkChangeNotifier from what the providers return.
 */
public final class NetworkChangeNotifier_Factory implements Factory<NetworkChangeNotifier> {
  private final Provider<Context> contextProvider;

  public NetworkChangeNotifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkChangeNotifier get() {
    NetworkChangeNotifier instance = newInstance(contextProvider.get());
    return instance;
  }

  public static NetworkChangeNotifier_Factory create(Provider<Context> contextProvider) {
    return new NetworkChangeNotifier_Factory(contextProvider);
  }

  public static NetworkChangeNotifier newInstance(Context context) {
    return new NetworkChangeNotifier(context);
  }
}
