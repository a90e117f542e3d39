/*
 * One-shot layout listener that, after the next layout, animates targetImage from its placed
 * position down onto fromView's on-screen rectangle. It converts fromView's global rectangle into
 * the coordinate space of targetImage's parent and places the image at origin. It then cancels any
 * animation the activity is running and plays translation and scale together. The set is stored as
 * runningAnimator so that the next animation can cancel it.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

class ZoomInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;
    private final View fromView;
    private final ImageView targetImage;
    private final int sourceWidth;
    private final int sourceHeight;
    private final int targetSize;
    private final PlacedBitmap origin;
    ZoomInLayoutListener(MainActivity activity, View fromView, ImageView targetImage, int sourceWidth, int sourceHeight, int targetSize, PlacedBitmap origin) {
        this.activity = activity;
        this.fromView = fromView;
        this.targetImage = targetImage;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetSize = targetSize;
        this.origin = origin;
    }
    @Override
    public void onGlobalLayout() {
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point distance = new Point();

        fromView.getGlobalVisibleRect(startBounds);
        // The offset of the image's container, as the opening zoom uses: the image's X and Y are
        // relative to it.
        ((View) targetImage.getParent()).getGlobalVisibleRect(finalBounds, distance);
        startBounds.offset(-distance.x, -distance.y);

        // Scale the image so that its source width matches the width of the start view
        float startScale;
        // The scale makes the source width match the start view; e.g. a start rectangle 200 px
        // wide with sourceWidth 1000 gives 0.2.
        startScale = (float) startBounds.width() / sourceWidth;
        // The top-left pivot makes scaling keep the image's corner at X/Y, so animating X/Y to
        // startBounds' corner lands the scaled image exactly on it.
        targetImage.setPivotX(0);
        targetImage.setPivotY(0);
        // Offsets the image by half the gap between sourceHeight and targetSize, with integer
        // division; e.g. targetSize 1080 and sourceHeight 720 give posY+180, while sourceHeight
        // 1200 gives posX+60.
        if (sourceHeight > targetSize) {
            targetImage.setX(origin.posX+(sourceHeight-targetSize)/2);
            targetImage.setY(origin.posY);
        }
        else {
            targetImage.setX(origin.posX);
            targetImage.setY(origin.posY+(targetSize-sourceHeight)/2);
        }
        // Cancelling the old animator runs its listeners, which clear runningAnimator before this
        // new set is stored.
        if (activity.runningAnimator != null) {
            activity.runningAnimator.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(targetImage, View.X, startBounds.left)).
                with(ObjectAnimator.ofFloat(targetImage, View.Y, startBounds.top)).
                with(ObjectAnimator.ofFloat(targetImage, View.SCALE_X, startScale)).
                with(ObjectAnimator.ofFloat(targetImage, View.SCALE_Y, startScale));
        // The duration scales with shortAnimDuration; e.g. 100 ms gives 1000 ms.
        set.setDuration(10 * activity.shortAnimDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new ZoomInAnimListener(this, fromView, targetImage));
        set.start();
        activity.runningAnimator = set;
        // Removed so that later layout passes do not start the zoom again.
        targetImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
} // ZoomInLayoutListener class
