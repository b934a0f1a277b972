/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Geometry (MapKit is not served by the
 * registry; it is a map renderer with native code). The app builds one only through
 * Geometry.fromBoundingBox and hands it to Map.cameraPosition.
 */
package com.yandex.mapkit.geometry;

/** A geometry to show on the map; here always a bounding box. */
public final class Geometry {

    private final BoundingBox boundingBox;

    private Geometry(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        if (boundingBox == null) throw new NullPointerException("boundingBox");
        return new Geometry(boundingBox);
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    @Override
    public String toString() {
        return "Geometry(" + boundingBox + ")";
    }
}
