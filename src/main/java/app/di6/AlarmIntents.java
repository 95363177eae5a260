/*
 * Builds explicit broadcast Intents for the location-post and stop-tracking receivers and wraps
 * each in a broadcast PendingIntent. Each create…Intent result is the input its matching
 * PendingIntent method expects.
 */
package app.di6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.zennetec.mobilesky.location.GeolocationUploadIntentService;
import com.zennetec.mobilesky.location.StopTrackingAlarmReceiver;

public class AlarmIntents {

  static Intent createLocationPostIntent(Context c) {
    return new Intent(c, GeolocationUploadIntentService.LocationPostAlarmReceiver.class);
  }

  static PendingIntent createLocationPostPendingIntent(Context c, Intent i) {
    // Request code 1 here and 4 below keep the two PendingIntents distinct. FLAG_UPDATE_CURRENT
    // makes an existing match take this Intent's extras, and FLAG_IMMUTABLE stops the holder from
    // filling in fields.
    return MAMPendingIntent.getBroadcast(
        c,
        1,
        i,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
  }

  static Intent createStopTrackingIntent(Context c) {
    return new Intent(c, StopTrackingAlarmReceiver.class);
  }

  static PendingIntent createStopTrackingPendingIntent(Context c, Intent i) {
    return MAMPendingIntent.getBroadcast(
        c,
        4,
        i,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
  }

}
