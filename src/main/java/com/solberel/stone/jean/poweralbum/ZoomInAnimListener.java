/*
 * Finishes the zoom-in that ZoomInLayoutListener starts. On start it shows the enlarged image
 * above its siblings, and on cancel it restores the source view and hides the image. On end it
 * also recycles the image's bitmap and snaps the image back to innerLayout's scale and position.
 * It then clears the app context's placed bitmap, state and browse activity.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class ZoomInAnimListener extends AnimatorListenerAdapter {
    final ZoomInLayoutListener layoutListener;
    private final View fromView;
    private final ImageView image;
    ZoomInAnimListener(ZoomInLayoutListener layoutListener, View fromView, ImageView image) {
        this.layoutListener = layoutListener;
        this.fromView = fromView;
        this.image = image;
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        // Because Animator follows a cancel with onAnimationEnd, a cancelled zoom also gets the
        // recycling and cleanup there.
        fromView.setAlpha(1f);
        image.setVisibility(View.GONE);
        layoutListener.activity.runningAnimator = null;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        fromView.setAlpha(1f);
        // The cast assumes the image holds a BitmapDrawable. Recycling frees the bitmap, which is
        // safe here only because the image is set GONE below.
        BitmapDrawable drawable = (BitmapDrawable)image.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        View v = layoutListener.activity.findViewById(R.id.innerLayout);
        // Copies innerLayout's transform, so the image's next use starts where that layout sits.
        image.setScaleX(v.getScaleX());
        image.setScaleY(v.getScaleY());
        image.setX(v.getX());
        image.setY(v.getY());

        image.setVisibility(View.GONE);
        layoutListener.activity.runningAnimator = null;
        // clear placedBitmap
        layoutListener.activity.getAppContext().setPlacedBitmap(null);
        // clear app state
        layoutListener.activity.getAppContext().clearState();
        // set appContext's browse activity to null
        layoutListener.activity.getAppContext().setBrowseActivity(null);
    }
    @Override
    public void onAnimationStart(Animator animation) {
        image.setVisibility(View.VISIBLE);
        image.bringToFront();
    }
} // ZoomInAnimListener
