/*
 * Static provider methods that build Android and library objects from a Context or a service. The
 * class is abstract, so the factories in this package reach these methods only statically, never
 * through a module instance.
 */
package app.di6;

import android.app.TaskStackBuilder;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.microsoft.intune.mam.client.app.MAMTaskStackBuilder;
import com.zennetec.mobilesky.location.GeolocationTrackingManager;
import com.zennetec.mobilesky.location.GeolocationTrackingService;
import com.zennetec.requestor.mam.intune.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

abstract class AppModule {

    static FusedLocationProviderClient provideAppContext(Context application) {
        // Passes the application context rather than the given one, so the client is bound to the
        // application's lifetime.
        return LocationServices.getFusedLocationProviderClient(application.getApplicationContext());
    }

    static NotificationCompat.Builder provideNotificationBuilder(Context context) {
        // Each call creates a new builder tied to the default channel, whose id is read from a
        // string resource. That channel must exist before a notification built from it is posted.
        return new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
    }

    static TaskStackBuilder provideTaskStackBuilder(Context context) {
        return MAMTaskStackBuilder.createTaskStackBuilder(context);
    }

    static GeolocationTrackingManager.TrackingServiceHost provideLocationService(GeolocationTrackingService service) {
        // Returns the service object itself, exposed only through its TrackingServiceHost
        // interface.
        return service;
    }
}
