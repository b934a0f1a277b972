/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObject (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls: isValid() and
 * getParent().remove(it) on placemarks it drew earlier.
 */
package com.yandex.mapkit.map;

/** Something drawn on the map, held by the collection that made it. */
public abstract class MapObject {

    private final MapObjectCollection parent;
    private boolean valid = true;

    MapObject(MapObjectCollection parent) {
        this.parent = parent;
    }

    /** The collection that made this object (still returned after the object is removed). */
    public MapObjectCollection getParent() {
        return parent;
    }

    /** True until the object is removed from its collection. */
    public boolean isValid() {
        return valid;
    }

    void invalidate() {
        valid = false;
    }

    /** Asks the map to draw again after a change to a shown object. */
    void changed() {
        if (valid) {
            parent.changed();
        }
    }
}
