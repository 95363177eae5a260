/*
 * Converts between latitude/longitude and coordinates on a worldSize square using spherical
 * Mercator; x runs east from 0 at longitude -180, and y runs south with the equator at
 * worldSize/2.
 */
package geo2;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.geometry.Point;

public class MercatorProjection {
    final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public LatLng toLatLng(Point worldPoint) {
        double x = worldPoint.x;
        // Shifts y so the equator becomes 0 and points north of it become positive.
        double y = 0.5 - (worldPoint.y / worldSize);
        // inverse spherical Mercator: normalized y back to latitude in degrees
        double latDegree = 90.0 - Math.toDegrees(Math.atan(Math.exp(-y * 2.0 * Math.PI)) * 2.0);
        return new LatLng(latDegree, (x / worldSize - 0.5) * 360.0);
    }

    public WorldPoint toWorldPoint(LatLng latLng) {
        double lng = latLng.longitude;
        // Example: longitude 90 gives 0.5 + 0.25 = 0.75, three quarters of worldSize.
        double noneNegativeX = 0.5 + lng / 360;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double noneNegativeY = 0.5 + 0.5 * Math.log((1 + sin) / (1 - sin)) / (0.0 - 2.0 * Math.PI);
        return new WorldPoint(noneNegativeX * worldSize, noneNegativeY * worldSize);
    }
}
