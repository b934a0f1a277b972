/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBoxHelper (MapKit is not served by
 * the registry; it is a map renderer with native code). Written from the app's one call:
 * BoundingBoxHelper.getBounds(LinearRing).
 */
package com.yandex.mapkit.geometry;

import java.util.List;

public final class BoundingBoxHelper {

    private BoundingBoxHelper() {
    }

    /**
     * The smallest latitude/longitude rectangle holding every point of the ring: south-west corner
     * (least latitude, least longitude) and north-east corner (greatest latitude, greatest
     * longitude). A ring of one point gives a box of zero size at that point. The rectangle does
     * not wrap across the 180th meridian.
     *
     * @throws IllegalArgumentException when the ring has no points
     */
    public static BoundingBox getBounds(LinearRing ring) {
        List<Point> points = ring.getPoints();
        if (points.isEmpty()) {
            throw new IllegalArgumentException("A ring without points has no bounds");
        }
        double south = Double.POSITIVE_INFINITY;
        double north = Double.NEGATIVE_INFINITY;
        double west = Double.POSITIVE_INFINITY;
        double east = Double.NEGATIVE_INFINITY;
        for (Point point : points) {
            south = Math.min(south, point.getLatitude());
            north = Math.max(north, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new BoundingBox(new Point(south, west), new Point(north, east));
    }
}
