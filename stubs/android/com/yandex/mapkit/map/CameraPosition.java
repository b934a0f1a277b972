/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.CameraPosition (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls:
 * CameraPosition(target, zoom, azimuth, tilt) and its four getters.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/** Where the camera looks: target point, zoom level, azimuth (degrees from north) and tilt (degrees). */
public final class CameraPosition {

    private final Point target;
    private final float zoom;
    private final float azimuth;
    private final float tilt;

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        if (target == null) throw new NullPointerException("target");
        this.target = target;
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getTilt() {
        return tilt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraPosition)) return false;
        CameraPosition position = (CameraPosition) other;
        return target.equals(position.target)
                && Float.compare(zoom, position.zoom) == 0
                && Float.compare(azimuth, position.azimuth) == 0
                && Float.compare(tilt, position.tilt) == 0;
    }

    @Override
    public int hashCode() {
        int result = target.hashCode();
        result = 31 * result + Float.hashCode(zoom);
        result = 31 * result + Float.hashCode(azimuth);
        return 31 * result + Float.hashCode(tilt);
    }

    @Override
    public String toString() {
        return "CameraPosition(target=" + target + ", zoom=" + zoom + ", azimuth=" + azimuth
                + ", tilt=" + tilt + ")";
    }
}
