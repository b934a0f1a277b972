/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Circle (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls:
 * Circle(center, radius in metres).
 */
package com.yandex.mapkit.geometry;

/** A circle on the ground: a centre and a radius in metres. */
public final class Circle {

    private final Point center;
    private final float radius;

    public Circle(Point center, float radius) {
        if (center == null) throw new NullPointerException("center");
        this.center = center;
        this.radius = radius;
    }

    public Point getCenter() {
        return center;
    }

    /** Radius in metres. */
    public float getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return "Circle(" + center + ", " + radius + " m)";
    }
}
