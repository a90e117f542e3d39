package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solberel.stone.jean.poweralbum.util.RecyclingBitmapDrawable;

/**
 * ImageView that tells a RecyclingBitmapDrawable when it starts and stops being shown, including
 * inside LayerDrawable layers.
 */
public class RecyclingImageView extends ImageView {
	
	public RecyclingImageView(Context context) {
		super(context);
	}
	
	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * @param isDisplayed Whether the drawable is being displayed.
	 */
	private static void notifyDisplayed(Drawable drawable, boolean isDisplayed) {
		if (drawable instanceof RecyclingBitmapDrawable) {
			((RecyclingBitmapDrawable) drawable).setDisplayed(isDisplayed);
		}
		else
			if (drawable instanceof LayerDrawable) {
				LayerDrawable layers = (LayerDrawable) drawable;
				for (int i = 0, count = layers.getNumberOfLayers(); i < count; i++) {
					notifyDisplayed(layers.getDrawable(i), isDisplayed);
				}
			}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Clearing the drawable on detach marks it as no longer displayed.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// square view: the height follows the width
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// The width is passed as both measure specs, so the height is ignored.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		// Keep hold of previous Drawable
		final Drawable previousDrawable = getDrawable();
		
		// Call super to set new Drawable
		super.setImageDrawable(drawable);
		
		// We need to just enable next Drawable before disabling previous one
		notifyDisplayed(drawable, true);
		
		// Since we just set a new Drawable we can now disable previous one
		notifyDisplayed(previousDrawable, false);
	}
}
