/*
 * Builds a notification whose tap opens a given activity on top of that activity's parent back
 * stack. The stack builder and notification builder come from the caller and are reused on every
 * call. buildNotification fills the stack, wraps it in a pending intent through the Intune MAM
 * wrapper, and sets the title, icon and that intent.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.microsoft.intune.mam.client.app.MAMTaskStackBuilder;

import timber.log.Timber;

public class ActivityNotificationBuilder {

  private final TaskStackBuilder stackBuilder;
  private final NotificationCompat.Builder notificationBuilder;

  ActivityNotificationBuilder(TaskStackBuilder stackBuilder,
      NotificationCompat.Builder notificationBuilder) {
    this.stackBuilder = stackBuilder;
    this.notificationBuilder = notificationBuilder;
  }

  public Notification buildNotification(Context context, Class<? extends Activity> activity,
      String title, int icon) {
    Timber.d("Creating notification for %s", activity);
    // Parents are added before the target intent so that Back from the opened activity walks up
    // through them.
    stackBuilder.addParentStack(activity);
    stackBuilder.addNextIntent(new Intent(context, activity));
    // Fixed request code 200 with FLAG_UPDATE_CURRENT updates one shared pending intent rather
    // than adding new ones.
    PendingIntent contentIntent =
        MAMTaskStackBuilder.getPendingIntent(stackBuilder, 200,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    return notificationBuilder.setContentTitle(title)
        .setSmallIcon(icon)
        .setContentIntent(contentIntent)
        .build();
  }
}
