/*
 * Stand-in for Yandex MapKit's placemark-creation callback (MapKit is not served by the registry;
 * it is a map renderer with native code). The app passes a Kotlin lambda to
 * MapObjectCollection.addPlacemark { it.geometry = point; it.setView(...) }, which becomes this
 * single-method interface.
 */
package com.yandex.mapkit.map;

public interface PlacemarkCreatedCallback {

    /** Called with the new placemark before addPlacemark returns it, to set it up. */
    void onPlacemarkCreated(PlacemarkMapObject placemark);
}
