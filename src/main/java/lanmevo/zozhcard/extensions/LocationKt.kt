/*
 * Converts a Google Maps LatLng into a Yandex MapKit Point with the same coordinates.
 */
package lanmevo.zozhcard.extensions

import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.geometry.Point

fun LatLng.toPoint() = Point(latitude, longitude)
