package geolocation;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.Date;
import com.google.android.gms.location.LocationCallback;
import timber.log.Timber;

/**
 * The service provides a "batch" of location updates in each locationResult.
 * Each location (location.getLatitude(), location.getLongitude()) is then stored in the repository.
 **/
public class LocationLogger extends LocationCallback {

    private final GeolocationRepository repository;

    LocationLogger(GeolocationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // The superclass callback runs before logging.
        super.onLocationResult(locationResult);
        Timber.d("Logging geolocations to repository: %s", locationResult.toString());
        for (Location location : locationResult.getLocations()) {
            // Each location is stamped with the time it is logged, not the location's own fix
            // time.
            repository.recordLocation(new Date(), location.getLatitude(), location.getLongitude());
        }
    }
}
