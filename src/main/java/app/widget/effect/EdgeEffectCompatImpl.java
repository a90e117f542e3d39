/*
 * Implements EdgeEffectCompat by passing every call unchanged to the static method of the same
 * name in EdgeEffectHelper, so callers hold each edge effect only as an opaque Object. Objects
 * given to setSize, isFinished, onPull, draw, finish and release must come from this class's
 * create, because the helper casts them to android.widget.EdgeEffect.
 */
package app.widget.effect;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Implementation of {@link EdgeEffectCompat} backed by {@link EdgeEffectHelper}.
 */
class EdgeEffectCompatImpl implements EdgeEffectCompat {

    @Override
    public Object create(Context context) {
        return EdgeEffectHelper.create(context);
    }

    @Override
    public void setSize(Object edgeEffect, int width, int height) {
        EdgeEffectHelper.setSize(edgeEffect, width, height);
    }

    @Override
    public boolean isFinished(Object edgeEffect) {
        return EdgeEffectHelper.isFinished(edgeEffect);
    }

    @Override
    public boolean onPull(Object edgeEffect, float deltaDistance) {
        return EdgeEffectHelper.onPull(edgeEffect, deltaDistance);
    }

    @Override
    public boolean draw(Object edgeEffect, Canvas canvas) {
        return EdgeEffectHelper.draw(edgeEffect, canvas);
    }

    @Override
    public void finish(Object edgeEffect) {
        EdgeEffectHelper.finish(edgeEffect);
    }

    @Override
    public boolean release(Object edgeEffect) {
        // The result is the effect's finished state read just after its release.
        return EdgeEffectHelper.release(edgeEffect);
    }
}
