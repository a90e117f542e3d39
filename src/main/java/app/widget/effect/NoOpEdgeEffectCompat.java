/*
 * Implements EdgeEffectCompat without any effect object: create gives null, isFinished always
 * reports true, and onPull, draw and release always report false.
 */
package app.widget.effect;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Implementation of {@link EdgeEffectCompat} that draws nothing.
 */
class NoOpEdgeEffectCompat implements EdgeEffectCompat {

    @Override
    public Object create(Context context) {
        // No method of this class reads its edgeEffect argument, so the null returned here is
        // accepted by each of them.
        return null;
    }

    @Override
    public void setSize(Object edgeEffect, int width, int height) {
    }

    @Override
    public boolean isFinished(Object edgeEffect) {
        return true;
    }

    @Override
    public boolean onPull(Object edgeEffect, float deltaDistance) {
        return false;
    }

    @Override
    public boolean draw(Object edgeEffect, Canvas canvas) {
        return false;
    }

    @Override
    public void finish(Object edgeEffect) {
    }

    @Override
    public boolean release(Object edgeEffect) {
        return false;
    }
}
