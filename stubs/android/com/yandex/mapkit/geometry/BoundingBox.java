/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBox (MapKit is not served by the
 * registry; it is a map renderer with native code). The app never names it, but
 * BoundingBoxHelper.getBounds returns one and Geometry.fromBoundingBox takes it.
 */
package com.yandex.mapkit.geometry;

/** The latitude/longitude rectangle between a south-west and a north-east corner. */
public final class BoundingBox {

    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        if (southWest == null) throw new NullPointerException("southWest");
        if (northEast == null) throw new NullPointerException("northEast");
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoundingBox)) return false;
        BoundingBox box = (BoundingBox) other;
        return southWest.equals(box.southWest) && northEast.equals(box.northEast);
    }

    @Override
    public int hashCode() {
        return 31 * southWest.hashCode() + northEast.hashCode();
    }

    @Override
    public String toString() {
        return "BoundingBox(sw=" + southWest + ", ne=" + northEast + ")";
    }
}
