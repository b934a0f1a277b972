/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.PolygonMapObject (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: the strokeColor,
 * fillColor and strokeWidth properties of a polygon it added.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polygon;

/** A filled area with an outline. Colours are ARGB; the stroke width is in dp. */
public final class PolygonMapObject extends MapObject {

    private Polygon geometry;
    private int fillColor = 0x00000000;
    private int strokeColor = 0xFF000000;
    private float strokeWidth = 1f;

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
        return "PolygonObject(" + geometry + ")";
    }
}
