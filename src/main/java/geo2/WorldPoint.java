/*
 * Point subclass that MercatorProjection.toWorldPoint returns for world coordinates.
 */
package geo2;

import com.google.maps.android.geometry.Point;

@Deprecated
public class WorldPoint extends Point {
    public WorldPoint(double x, double y) {
        super(x, y);
    }
}
