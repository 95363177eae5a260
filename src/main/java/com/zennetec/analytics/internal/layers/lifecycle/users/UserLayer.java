/*
 * Keeps the current UserContextImpl in step with the SDK preferences and publishes a UserBroadcast
 * whenever that context is replaced. An SdkChangedBroadcast stores the SdkContext and reads the
 * saved user id, while a TextBroadcast supplies a new id that is written back to those
 * preferences. Both handlers skip an id equal to the current one, so repeated events for one user
 * keep a single context and its attributes. onIdentify reads the sdk field, so an
 * SdkChangedBroadcast must arrive before the first TextBroadcast.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.zennetec.analytics.internal.layers.api.broadcasts.TextBroadcast;
import com.zennetec.analytics.internal.layers.common.EventLayer;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkChangedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.Objects;

/**
 * Layer tracking the current user of this app.
 */
public final class UserLayer extends EventLayer {
  private SdkContext sdk;
  private UserContextImpl currentUser;

  public UserLayer(@NonNull EventBus eventBus, @NonNull Handler handler) {
    super(eventBus, handler);
  }

  @Override
  public void onInit() {
    subscribe(SdkChangedBroadcast.class, this::onSdkChanged);
    subscribe(TextBroadcast.class, this::onIdentify);
  }

  /** Generates and broadcasts a new UserContext when the Sdk changes. */
  private void onSdkChanged(@NonNull SdkChangedBroadcast broadcast) {
    this.sdk = broadcast.getSdk();

    String nextUserId = sdk.getPreferences().getUserId();

    // If it's the same user, don't create a new UserContext.
    if (currentUser != null && Objects.equals(currentUser.userId, nextUserId)) {
      return;
    }

    createUser(nextUserId);
  }

  private void createUser(String userId) {
    // Each replacement starts with an empty store, and the previous user's attributes are not
    // carried over.
    currentUser = new UserContextImpl(userId);

    publish(new UserBroadcast(currentUser));
  }

  private void onIdentify(@NonNull TextBroadcast broadcast) {
    if (currentUser != null && Objects.equals(currentUser.userId, broadcast.getText())) {
      return;
    }

    // The preferences are updated before the new context is created and published.
    sdk.getPreferences().setUserId(broadcast.getText());
    createUser(broadcast.getText());
  }

}
