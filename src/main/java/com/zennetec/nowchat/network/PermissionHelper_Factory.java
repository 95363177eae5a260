/*
 * Supplies PermissionHelper instances to Dagger from one Context provider, read on each get and
 * passed to newInstance.
 */
package com.zennetec.nowchat.network;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new PermissionHelper from what the providers return.
 */
public final class PermissionHelper_Factory implements Factory<PermissionHelper> {
  private final Provider<Context> contextProvider;

  public PermissionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionHelper get() {
    // A new helper on every call, built with whatever Context the provider returns at that time.
    PermissionHelper instance = newInstance(contextProvider.get());
    return instance;
  }

  public static PermissionHelper_Factory create(Provider<Context> contextProvider) {
    return new PermissionHelper_Factory(contextProvider);
  }

  public static PermissionHelper newInstance(Context context) {
    return new PermissionHelper(context);
  }
}
