// Stand-in for the fused location provider of Google Play services (play-services-location): on a
// phone the device's Play services app computes the positions from the device's location providers
// and hands them to the app's LocationCallback; the test JVM has no Play services app. As a
// Robolectric shadow of LocationServices: the client it gives asks the framework LocationManager's
// GPS provider for updates at the request's interval and smallest displacement, and hands each
// position the device reports (under Robolectric, the one a test sets with ShadowLocationManager's
// simulateLocation) to the callback as a LocationResult on the caller's looper; removing the
// callback removes its updates. Used by the location tracking test (listed in its @Config shadows).
package server;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class FusedLocationStandIn {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager device = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                        LocationRequest request = (LocationRequest) args[0];
                        LocationCallback callback = (LocationCallback) args[1];
                        LocationListener listener = at -> callback.onLocationResult(LocationResult.create(Collections.singletonList(at)));
                        listeners.put(callback, listener);
                        device.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                                request.getSmallestDisplacement(), listener, (Looper) args[2]);
                        return Tasks.forResult(null);
                    }
                    if (method.getName().equals("removeLocationUpdates") && args[0] instanceof LocationCallback) {
                        LocationListener listener = listeners.remove(args[0]);
                        if (listener != null) {
                            device.removeUpdates(listener);
                        }
                        return Tasks.forResult(null);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
