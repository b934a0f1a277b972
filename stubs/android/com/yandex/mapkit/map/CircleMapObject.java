/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.CircleMapObject (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: the geometry,
 * fillColor, strokeColor and strokeWidth properties and isValid() of the location circle.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;

/** A filled circle with an outline, its radius in metres. Colours are ARGB; the stroke width is in dp. */
public final class CircleMapObject extends MapObject {

    private Circle geometry;
    private int fillColor = 0x00000000;
    private int strokeColor = 0xFF000000;
    private float strokeWidth = 1f;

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

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        changed();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        changed();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        if (strokeWidth < 0f) throw new IllegalArgumentException("A negative stroke width: " + strokeWidth);
        this.strokeWidth = strokeWidth;
        changed();
    }

    @Override
    public String toString() {
        return "CircleObject(" + geometry + ")";
    }
}
