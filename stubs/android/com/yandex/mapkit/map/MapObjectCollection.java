/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectCollection (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: addPlacemark
 * (with a set-up lambda), addPolygon, addCircle and remove. What the app draws is kept here, in the
 * order it was added, so a test can read it back with getObjects().
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Polygon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapObjectCollection {

    private final List<MapObject> objects = new ArrayList<>();
    private final Runnable onChange;

    MapObjectCollection(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Adds a placemark, runs the callback on it (where the caller sets its point and view) and
     * returns it.
     */
    public PlacemarkMapObject addPlacemark(PlacemarkCreatedCallback callback) {
        if (callback == null) throw new NullPointerException("callback");
        PlacemarkMapObject placemark = new PlacemarkMapObject(this);
        objects.add(placemark);
        callback.onPlacemarkCreated(placemark);
        changed();
        return placemark;
    }

    public PolygonMapObject addPolygon(Polygon polygon) {
        if (polygon == null) throw new NullPointerException("polygon");
        PolygonMapObject object = new PolygonMapObject(this, polygon);
        objects.add(object);
        changed();
        return object;
    }

    public CircleMapObject addCircle(Circle circle) {
        if (circle == null) throw new NullPointerException("circle");
        CircleMapObject object = new CircleMapObject(this, circle);
        objects.add(object);
        changed();
        return object;
    }

    /**
     * Takes the object off the map; it is no longer valid afterwards.
     *
     * @throws IllegalArgumentException when the object is not (or no longer) in this collection
     */
    public void remove(MapObject object) {
        if (object == null) throw new NullPointerException("object");
        if (!objects.remove(object)) {
            throw new IllegalArgumentException("The object is not in this collection: " + object);
        }
        object.invalidate();
        changed();
    }

    /** Every object now on the map, in the order added (read back by tests and by the renderer). */
    public List<MapObject> getObjects() {
        return Collections.unmodifiableList(new ArrayList<>(objects));
    }

    /** The objects of one kind now on the map, in the order added (read back by tests). */
    public <T extends MapObject> List<T> getObjects(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (MapObject object : objects) {
            if (type.isInstance(object)) {
                result.add(type.cast(object));
            }
        }
        return result;
    }

    void changed() {
        onChange.run();
    }
}
