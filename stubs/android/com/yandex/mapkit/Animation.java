/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.Animation (MapKit is not served by the registry; it
 * is a map renderer with native code). Written from the app's calls:
 * Animation(Animation.Type.SMOOTH, durationSeconds) passed to Map.move.
 */
package com.yandex.mapkit;

/** How a camera move is animated: its kind and its length in seconds. */
public final class Animation {

    public enum Type {
        SMOOTH,
        LINEAR
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        if (type == null) throw new NullPointerException("type");
        if (duration < 0f) throw new IllegalArgumentException("A negative animation duration: " + duration);
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    /** Length in seconds. */
    public float getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "Animation(" + type + ", " + duration + " s)";
    }
}
