package app.viewmodel

import android.app.Application
import android.os.Bundle
import com.indooratlas.android.sdk.IALocation
import com.indooratlas.android.sdk.IALocationListener
import com.indooratlas.android.sdk.IALocationManager
import com.indooratlas.android.sdk.IALocationRequest

/**
 * The IndoorAtlas location provider of a custom map: the SDK's location manager, built with the
 * provider's key and secret, hands its locations to the listener while the screen is started.
 * The session's last location, else the stored one, is given to the SDK as its starting point.
 */
class FileEncryptor(
    private val application: Application,
    private val extras: Bundle,
    private val listener: ResultListener,
    private val sessionCache: SessionNotificationAdapter,
    private val storage: CustomMapEditLocationViewModel
) : LifecycleCallbacks {

    private var locationManager: IALocationManager? = null

    private var initialized = false

    private val locationListener = object : IALocationListener {
        override fun onLocationChanged(location: IALocation) {
            val customLocation = CustomLocation(
                location.latitude,
                location.longitude,
                location.floorLevel,
                location.accuracy.toDouble()
            )
            sessionCache.lastLocation = customLocation
            storage.saveLastLocation(customLocation)
            listener.onResult(customLocation)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // The status of the positioning service is not shown.
        }
    }

    fun initialize() {
        initialized = true
        locationManager = IALocationManager.create(application, extras)
    }

    override fun onStart() {
        if (locationManager == null && initialized) {
            locationManager = IALocationManager.create(application, extras)
        }
        val manager = locationManager ?: return
        manager.requestLocationUpdates(IALocationRequest.create(), locationListener)
        (sessionCache.lastLocation ?: storage.readLastLocation())?.let {
            manager.setLocation(
                IALocation.Builder()
                    .withLatitude(it.latitude)
                    .withLongitude(it.longitude)
                    .withFloorLevel(it.floor)
                    .withAccuracy(it.accuracy.toFloat())
                    .build()
            )
        }
    }

    override fun onStop() {
        locationManager?.removeLocationUpdates(locationListener)
        locationManager?.destroy()
        locationManager = null
    }
}
