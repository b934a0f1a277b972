/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.PlacemarkMapObject (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: the geometry
 * property (get and set a Point) and setView(ViewProvider).
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.ui_view.ViewProvider;

/** A marker at a point, drawn as the view of its ViewProvider, centred on the point. */
public final class PlacemarkMapObject extends MapObject {

    private Point geometry;
    private ViewProvider view;

    PlacemarkMapObject(MapObjectCollection parent) {
        super(parent);
    }

    /** The marker's point; null until the creation callback sets it. */
    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        if (geometry == null) throw new NullPointerException("geometry");
        this.geometry = geometry;
        changed();
    }

    public void setView(ViewProvider view) {
        if (view == null) throw new NullPointerException("view");
        this.view = view;
        changed();
    }

    /** The view this marker is drawn as, or null when none was set (read back by tests). */
    public ViewProvider getView() {
        return view;
    }

    @Override
    public String toString() {
        return "Placemark(" + geometry + ")";
    }
}
