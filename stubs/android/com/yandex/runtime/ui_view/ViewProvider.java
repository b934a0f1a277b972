/*
 * Stand-in for Yandex MapKit's com.yandex.runtime.ui_view.ViewProvider (MapKit is not served by the
 * registry; it is a map renderer with native code). Written from the app's calls:
 * ViewProvider(view) given to PlacemarkMapObject.setView, so a placemark is drawn as that view.
 */
package com.yandex.runtime.ui_view;

import android.view.View;

/** Wraps an unattached view that a placemark is drawn as; the map view measures and draws it. */
public final class ViewProvider {

    private final View view;

    public ViewProvider(View view) {
        if (view == null) throw new NullPointerException("view");
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
