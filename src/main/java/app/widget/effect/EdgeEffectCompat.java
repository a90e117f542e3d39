package app.widget.effect;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Helper for accessing {@link android.widget.EdgeEffect} in a backward compatible fashion.
 */
interface EdgeEffectCompat {

    /**
     * Returns an opaque effect handle that is passed back to every other method; it may be null.
     */
    public Object create(Context context);

    public void setSize(Object edgeEffect, int width, int height);

    public boolean isFinished(Object edgeEffect);

    public boolean onPull(Object edgeEffect, float deltaDistance);

    public boolean draw(Object edgeEffect, Canvas canvas);

    public void finish(Object edgeEffect);

    /**
     * Releases the effect and reports whether it has finished.
     */
    public boolean release(Object edgeEffect);
}
