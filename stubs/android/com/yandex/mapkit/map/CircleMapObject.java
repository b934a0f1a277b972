/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.CircleMapObject (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: the geometry,
 * fillColor, strokeColor and strokeWidth properties and isValid() of the location circle.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;

/** A filled circle with an outline, its radius in metres. Colours are ARGB; the stroke width is in dp. */
public final class CircleMapObject extends FilledMapObject {

    private Circle geometry;

    CircleMapObject(MapObjectCollection parent, Circle geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public Circle getGeometry() {
        return geometry;
    }

    public void setGeometry(Circle geometry) {
        if (geometry == null) throw new NullPointerException("geometry");
        this.geometry = geometry;
        changed();
    }

    @Override
    public String toString() {
        return "CircleObject(" + geometry + ")";
    }
}
