/*
 * Dagger factory that creates a new ActivityNotificationBuilder on each get(), pairing an Android
 * TaskStackBuilder with a NotificationCompat.Builder taken from their providers at that moment.
 * create wraps the providers, and newInstance builds one directly from ready values.
 */
package com.zennetec.mobilesky.utils;

import android.app.TaskStackBuilder;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskStackNotificationFactory implements Factory<ActivityNotificationBuilder> {
  private final Provider<TaskStackBuilder> stackBuilderProvider;

  private final Provider<NotificationCompat.Builder> builderProvider;

  public TaskStackNotificationFactory(Provider<TaskStackBuilder> stackBuilderProvider,
      Provider<NotificationCompat.Builder> builderProvider) {
    this.stackBuilderProvider = stackBuilderProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ActivityNotificationBuilder get() {
    // Both providers are asked on every call. Whether two results share a builder depends on how
    // those providers are scoped.
    return newInstance(stackBuilderProvider.get(), builderProvider.get());
  }

  public static TaskStackNotificationFactory create(Provider<TaskStackBuilder> stackBuilderProvider,
      Provider<NotificationCompat.Builder> builderProvider) {
    return new TaskStackNotificationFactory(stackBuilderProvider, builderProvider);
  }

  public static ActivityNotificationBuilder newInstance(
      TaskStackBuilder stackBuilder, NotificationCompat.Builder builder) {
    return new ActivityNotificationBuilder(stackBuilder, builder);
  }
}
