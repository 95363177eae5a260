package com.zennetec.mobilesky.utils;

import android.app.TaskStackBuilder;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;

/**
 * Every call makes a new ActivityNotificationBuilder. Nothing is cached or shared.
 */
public final class TaskStackNotificationFactory implements Factory<ActivityNotificationBuilder> {
  public static ActivityNotificationBuilder newInstance(
      TaskStackBuilder stackBuilder, NotificationCompat.Builder builder) {
    return new ActivityNotificationBuilder(stackBuilder, builder);
  }
}
