/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.PolygonMapObject (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: the strokeColor,
 * fillColor and strokeWidth properties of a polygon it added.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polygon;

/** A filled area with an outline. Colours are ARGB; the stroke width is in dp. */
public final class PolygonMapObject extends FilledMapObject {

    private Polygon geometry;

    PolygonMapObject(MapObjectCollection parent, Polygon geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public Polygon getGeometry() {
        return geometry;
    }

    public void setGeometry(Polygon geometry) {
        if (geometry == null) throw new NullPointerException("geometry");
        this.geometry = geometry;
        changed();
    }

    @Override
    public String toString() {
        return "PolygonObject(" + geometry + ")";
    }
}
