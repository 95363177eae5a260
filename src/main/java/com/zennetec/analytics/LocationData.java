package com.zennetec.analytics;

import com.zennetec.analytics.internal.utils.JsonSource;
import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.observables.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents GPS location data. Supports conversion to JSON compatible format (JsonSource interface).
 */
public final class LocationData implements JsonSource
{
    private double latitude, longitude;
    private float accuracy, altitude;

    /**
     * Constructor with location data.
     * @param latitude latitude
     * @param longitude longitude
     * @param accuracy accuracy
     * @param altitude altitude
     */
    LocationData( double latitude, double longitude, float accuracy, float altitude )
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();

        json.put(PerformanceTimer.decode(""), latitude);
        json.put(Observable.decode(""), longitude);
        json.put(PerformanceTimer.decode(""), accuracy);
        json.put(Observable.decode(""), altitude);

        return json;
    }
}
