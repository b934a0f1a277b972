/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Polygon (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls:
 * Polygon(outerRing, innerRings).
 */
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An area bounded by an outer ring, with holes cut out by the inner rings. */
public final class Polygon {

    private final LinearRing outerRing;
    private final List<LinearRing> innerRings;

    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) {
        if (outerRing == null) throw new NullPointerException("outerRing");
        if (innerRings == null) throw new NullPointerException("innerRings");
        this.outerRing = outerRing;
        this.innerRings = Collections.unmodifiableList(new ArrayList<>(innerRings));
    }

    public LinearRing getOuterRing() {
        return outerRing;
    }

    public List<LinearRing> getInnerRings() {
        return innerRings;
    }

    @Override
    public String toString() {
        return "Polygon(outer=" + outerRing + ", inner=" + innerRings + ")";
    }
}
