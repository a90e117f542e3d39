package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that wraps any adapter in a LoopPagerAdapter so paging wraps around; callers always
 * see real indices.
 */
public class LoopViewPager extends a.a.a.d.av {
	
	LoopPagerAdapter	loopAdapter;	// wraps the adapter set by callers
	a.a.a.d.be			adapter;		// page change listener set by callers
	
	/**
	 * Registered on the superclass in both constructors; caller listeners go to the field above,
	 * not to the pager itself.
	 */
	private a.a.a.d.be	internalListener	= new LoopPageChangeListener(this);
	
	private boolean			boundaryCaching		= false;
	int						offsetPixels;
	
	private void registerListener() {
		super.a(internalListener);
	}
	
	public LoopViewPager(Context context) {
		super(context);
		registerListener();
	}
	
	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerListener();
	}
	
	@Override
	public void a(a.a.a.d.be listener) {
		this.adapter = listener;
	}
	
	@Override
	public void a(a.a.a.d.y adapter) {
		loopAdapter = new LoopPagerAdapter(adapter);
		loopAdapter.setStashing(boundaryCaching);
		super.a(loopAdapter);
		// Jumps to real item 0 without animation each time a new adapter is set.
		setCurrentItem(0, false);
	}
	
	@Override
	protected boolean a(View v, boolean checkV, int dx, int x, int y) {
		
		if (v instanceof PhotoView) {
			// Lets a zoomed PhotoView pan before the pager takes the swipe.
			return ((PhotoView) v).canScrollHorizontally(-dx);
		}
		else {
			return super.a(v, checkV, dx, x, y);
		}
	}
	
	@Override
	public a.a.a.d.y b() {
		// Returns the caller's adapter, not the looping wrapper.
		return loopAdapter != null ? loopAdapter.getDelegate() : loopAdapter;
	}
	
	@Override
	public int getCurrentItem() {
		return loopAdapter != null ? loopAdapter.toRealIndex(super.getCurrentItem()) : 0;
	}
	
	public int getCurrentPositionOffsetPixels() {
		return offsetPixels;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent p1) {
		return super.onTouchEvent(p1);
	}
	
	public void setBoundaryCaching(boolean flag) {
		boundaryCaching = flag;
		if (loopAdapter != null) {
			loopAdapter.setStashing(flag);
		}
	}
	
	@Override
	public void setCurrentItem(int position) {
		// Skips the animated scroll when already at the target.
		if (getCurrentItem() != position) {
			setCurrentItem(position, true);
		}
	}
	
	@Override
	public void setCurrentItem(int position, boolean smoothScroll) {
		// Throws before any adapter has been set.
		position = loopAdapter.toPagePosition(position);
		super.setCurrentItem(position, smoothScroll);
	}
}
