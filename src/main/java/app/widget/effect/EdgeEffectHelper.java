/*
 * Static wrappers that cast the opaque Object to android.widget.EdgeEffect and call the platform
 * method of the same name. An object not made by create makes the cast throw ClassCastException.
 */
package app.widget.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Calls through to {@link android.widget.EdgeEffect}.
 */
class EdgeEffectHelper {

    public static Object create(Context context) {
        return new EdgeEffect(context);
    }

    public static void setSize(Object edgeEffect, int width, int height) {
        ((EdgeEffect) edgeEffect).setSize(width, height);
    }

    public static boolean isFinished(Object edgeEffect) {
        return ((EdgeEffect) edgeEffect).isFinished();
    }

    public static boolean onPull(Object edgeEffect, float deltaDistance) {
        ((EdgeEffect) edgeEffect).onPull(deltaDistance);
        // The platform onPull returns nothing, so this wrapper reports true after every pull.
        return true;
    }

    public static boolean draw(Object edgeEffect, Canvas canvas) {
        return ((EdgeEffect) edgeEffect).draw(canvas);
    }

    public static void finish(Object edgeEffect) {
        ((EdgeEffect) edgeEffect).finish();
    }

    public static boolean release(Object edgeEffect) {
        EdgeEffect edgeEffectTyped = (EdgeEffect) edgeEffect;
        // Release comes first so that the finished state read next reflects the effect after it
        // was let go.
        edgeEffectTyped.onRelease();
        return edgeEffectTyped.isFinished();
    }
}
