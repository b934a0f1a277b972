/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.LinearRing (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: LinearRing(points).
 */
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A closed line through the given points (the last point joins back to the first). */
public final class LinearRing {

    private final List<Point> points;

    public LinearRing(List<Point> points) {
        if (points == null) throw new NullPointerException("points");
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public List<Point> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "LinearRing" + points;
    }
}
