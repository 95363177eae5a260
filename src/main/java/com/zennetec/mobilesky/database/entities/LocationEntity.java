package com.zennetec.mobilesky.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recorded device location, kept until it has been uploaded. The timestamp, in epoch
 * milliseconds, identifies the row.
 */
@Entity(tableName = "Locations")
public class LocationEntity {
    @PrimaryKey
    public Long timestamp;
    public Double latitude;
    public Double longitude;

    public LocationEntity() {
    }

    public LocationEntity(Long timestamp, Double latitude, Double longitude) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
