/*
 * Part of the stand-in for Yandex MapKit (not served by the registry; a map renderer with native
 * code): the fill and outline that its circle and polygon objects share.
 */
package com.yandex.mapkit.map;

/** A filled shape with an outline. Colours are ARGB; the stroke width is in dp. */
public abstract class FilledMapObject extends MapObject {

    private int fillColor = 0x00000000;
    private int strokeColor = 0xFF000000;
    private float strokeWidth = 1f;

    FilledMapObject(MapObjectCollection parent) {
        super(parent);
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
}
