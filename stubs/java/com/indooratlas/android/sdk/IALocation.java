// Stand-in for the IndoorAtlas positioning SDK (com.indooratlas.android.sdk), which no registry here serves: only the
// members the app calls.
package com.indooratlas.android.sdk;

/**
 * Position built through Builder and unchangeable after build; a field not set on the builder
 * reads as zero.
 */
public class IALocation {
    private final double latitude;
    private final double longitude;
    private final int floorLevel;
    private final float accuracy;

    private IALocation(Builder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
        floorLevel = builder.floorLevel;
        accuracy = builder.accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getFloorLevel() {
        return floorLevel;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private int floorLevel;
        private float accuracy;

        public Builder withLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder withLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder withFloorLevel(int floorLevel) {
            this.floorLevel = floorLevel;
            return this;
        }

        public Builder withAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public IALocation build() {
            return new IALocation(this);
        }
    }
}
