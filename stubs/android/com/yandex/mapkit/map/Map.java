/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.Map (MapKit is not served by the registry; it
 * is a map renderer with native code). Written from the app's calls: getMapObjects(),
 * cameraPosition(geometry) to fit a bounding box to the view, move(position) and
 * move(position, animation, callback), and the rotate/scroll/fast-tap/tilt/zoom gesture switches.
 *
 * The camera position is kept here and can be read back with getCameraPosition(). The projection
 * is spherical Web Mercator with 256 dp tiles: at zoom z the world is 256 * 2^z dp wide.
 */
package com.yandex.mapkit.map;

import android.view.View;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

public final class Map {

    /** Told when a camera move has ended; completed is false when another move cut it short. */
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 21f;
    static final float MAX_TILT = 70f;
    static final double TILE_SIZE_DP = 256.0;
    static final double MAX_LATITUDE = 85.05112878;

    private final View host;
    private final MapObjectCollection mapObjects;
    private CameraPosition cameraPosition = new CameraPosition(new Point(0.0, 0.0), MIN_ZOOM, 0f, 0f);
    private Animation lastAnimation;

    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean fastTapEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;

    Map(View host) {
        this.host = host;
        this.mapObjects = new MapObjectCollection(host::invalidate);
    }

    /** The root collection of everything drawn on this map. */
    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    /** Where the camera is now (read back by tests). */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The animation of the last animated move, or null when the last move had none (read back by tests). */
    public Animation getLastAnimation() {
        return lastAnimation;
    }

    /** Moves the camera at once. Zoom is kept within 0..21, tilt within 0..70, azimuth within [0, 360). */
    public void move(CameraPosition position) {
        applyMove(position, null);
    }

    /**
     * Moves the camera. No frames are drawn in between here: the camera takes the end position at
     * once and the callback, when given, is told the move completed.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        applyMove(position, animation);
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    private void applyMove(CameraPosition position, Animation animation) {
        if (position == null) throw new NullPointerException("position");
        float zoom = clamp(position.getZoom(), MIN_ZOOM, MAX_ZOOM);
        float tilt = clamp(position.getTilt(), 0f, MAX_TILT);
        float azimuth = position.getAzimuth() % 360f;
        if (azimuth < 0f) azimuth += 360f;
        Point target = position.getTarget();
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, target.getLatitude()));
        double longitude = ((target.getLongitude() + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        cameraPosition = new CameraPosition(new Point(latitude, longitude), zoom, azimuth, tilt);
        lastAnimation = animation;
        host.invalidate();
    }

    /**
     * The camera position that shows the whole geometry in the view at its present size: target
     * at the box's centre (in Mercator space), the largest zoom at which the box fits both the
     * width and the height, azimuth and tilt 0. A box of zero size gets zoom 21; a view not laid
     * out yet (zero size) gets zoom 0.
     */
    public CameraPosition cameraPosition(Geometry geometry) {
        if (geometry == null) throw new NullPointerException("geometry");
        BoundingBox box = geometry.getBoundingBox();
        double west = mercatorX(box.getSouthWest().getLongitude());
        double east = mercatorX(box.getNorthEast().getLongitude());
        double north = mercatorY(box.getNorthEast().getLatitude());
        double south = mercatorY(box.getSouthWest().getLatitude());

        Point target = new Point(latitudeOf((north + south) / 2.0), longitudeOf((west + east) / 2.0));

        float density = density();
        double widthDp = host.getWidth() / density;
        double heightDp = host.getHeight() / density;
        double zoomX = zoomToFit(widthDp, Math.abs(east - west));
        double zoomY = zoomToFit(heightDp, Math.abs(south - north));
        float zoom = clamp((float) Math.min(zoomX, zoomY), MIN_ZOOM, MAX_ZOOM);
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    /** The zoom at which a span (a fraction of the world's width) fills the given size in dp. */
    private static double zoomToFit(double sizeDp, double span) {
        if (sizeDp <= 0.0) return MIN_ZOOM;
        if (span <= 0.0) return MAX_ZOOM;
        return Math.log(sizeDp / (TILE_SIZE_DP * span)) / Math.log(2.0);
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isFastTapEnabled() {
        return fastTapEnabled;
    }

    public void setFastTapEnabled(boolean enabled) {
        fastTapEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    float density() {
        float density = host.getResources().getDisplayMetrics().density;
        return density > 0f ? density : 1f;
    }

    /** Longitude to a Mercator x in 0..1 (west to east). */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to a Mercator y in 0..1 (north to south). */
    static double mercatorY(double latitude) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static double longitudeOf(double mercatorX) {
        return mercatorX * 360.0 - 180.0;
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * mercatorY))));
    }

    private static float clamp(float value, float min, float max) {
        if (Float.isNaN(value)) return min;
        return Math.max(min, Math.min(max, value));
    }
}
