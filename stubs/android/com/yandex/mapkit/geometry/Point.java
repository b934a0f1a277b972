/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Point (MapKit, com.yandex.android:maps.mobile,
 * is not served by the registry; it is a map renderer with native code). Written from the app's
 * calls: Point(latitude, longitude) and its two coordinates.
 */
package com.yandex.mapkit.geometry;

/** A position on the globe in degrees (WGS 84): latitude first, then longitude. */
public final class Point {

    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Point)) return false;
        Point point = (Point) other;
        return Double.compare(latitude, point.latitude) == 0
                && Double.compare(longitude, point.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "Point(" + latitude + ", " + longitude + ")";
    }
}
