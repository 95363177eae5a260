/*
 * Gives a user's attribute store, declared non-null, and an id declared nullable.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserContext {

  @NonNull
  UserStore getStore();

  @Nullable
  String getUserId();
}
