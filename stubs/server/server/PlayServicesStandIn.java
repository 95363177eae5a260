// Stand-in for the device's Google Play services app (com.google.android.gms), which the
// Robolectric device doesn't have: GoogleApiAvailability reports it present and current, as on a
// phone with Play services (com.zennetec.mobilesky.utils.FirebaseIdentifiers asks before it takes
// the push token). The token itself comes from FirebaseMessagingStandIn.
// Installed for every test as a Robolectric shadow (src/test/resources/robolectric.properties).
package server;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class PlayServicesStandIn {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
