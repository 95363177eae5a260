/*
 * Pairs a user id with a MapUserStore created in the constructor, so each context starts with no
 * attributes. getStore narrows its return type to MapUserStore, which lets callers reach
 * getMutableAttributes and remove.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.analytics.internal.configs.OfflineController;

/**
 * Data specific to a User.
 */
public final class UserContextImpl implements UserContext {

  final String userId;
  private final MapUserStore store;

  public UserContextImpl(@NonNull String userId) {
    this.userId = userId;
    this.store = new MapUserStore();
  }

  @NonNull
  @Override
  public MapUserStore getStore() {
    return store;
  }

  @Nullable
  @Override
  public String getUserId() {
    return userId;
  }

  @Override
  public String toString() {
    // The format pattern comes from OfflineController.xorDecode and receives the user id.
    return String.format(OfflineController.xorDecode(""), userId);
  }
}
