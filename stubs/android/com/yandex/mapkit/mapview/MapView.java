/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.mapview.MapView (MapKit, com.yandex.android:maps.mobile,
 * is not served by the registry; it is a map renderer with native code). Written from the app's use:
 * inflated from layouts (so the (Context) and (Context, AttributeSet) constructors), passed as the
 * parent ViewGroup when placemark layouts are inflated (so it is a FrameLayout), getMapWindow(),
 * onStart() and onStop(). It draws the map objects itself (MapWindow.draw) instead of map tiles.
 */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.map.MapWindow;

public class MapView extends FrameLayout {

    private final MapWindow mapWindow;
    private boolean started;

    public MapView(Context context) {
        this(context, null);
    }

    /** @throws IllegalStateException when MapKitFactory.initialize has not run before */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!MapKitFactory.isInitialized()) {
            throw new IllegalStateException("MapKitFactory.initialize must be called before a MapView is created");
        }
        mapWindow = new MapWindow(this);
        setWillNotDraw(false);
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    /** The map is drawn only between onStart and onStop. */
    public void onStart() {
        started = true;
        invalidate();
    }

    public void onStop() {
        started = false;
        invalidate();
    }

    /** True between onStart and onStop (read back by tests). */
    public boolean isStarted() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (started) {
            mapWindow.draw(canvas);
        }
    }
}
