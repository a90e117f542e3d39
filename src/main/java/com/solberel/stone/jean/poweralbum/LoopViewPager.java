/*
 * ViewPager that wraps every adapter set on it in a LoopPagerAdapter and converts between the
 * caller's real indices and the wrapper's page indices. getAdapter, getCurrentItem and
 * setCurrentItem therefore all work in real positions, while getRawCurrentItem gives the page
 * position. A listener passed to setOnPageChangeListener is only stored in externalListener; both
 * constructors register the internal LoopPageChangeListener through super instead. The boundary
 * caching flag is kept so that an adapter set later receives it too.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LoopViewPager extends ViewPager {
	
	LoopPagerAdapter	loopAdapter;	// wraps the adapter set by callers
	OnPageChangeListener			externalListener;	// page change listener set by callers
	
	private OnPageChangeListener	internalListener	= new LoopPageChangeListener(this);
	
	private boolean			boundaryCaching		= false;
	int						offsetPixels;
	
	private void registerListener() {
		super.setOnPageChangeListener(internalListener);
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
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.externalListener = listener;
	}
	
	@Override
	public void setAdapter(PagerAdapter adapter) {
		loopAdapter = new LoopPagerAdapter(adapter);
		loopAdapter.setStashing(boundaryCaching);
		super.setAdapter(loopAdapter);
		// Every new adapter starts at real position 0, so callers set their position after
		// setAdapter, as BrowseActivity does.
		setCurrentItem(0, false);
	}
	
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		
		if (v instanceof PhotoView) {
			// The sign is flipped because dx is the finger's movement while canScrollHorizontally
			// takes the content's scroll direction.
			return ((PhotoView) v).canScrollHorizontally(-dx);
		}
		else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}
	
	@Override
	public PagerAdapter getAdapter() {
		// Returns the caller's adapter rather than the wrapper, or null before any adapter is set.
		return loopAdapter != null ? loopAdapter.getDelegate() : loopAdapter;
	}
	
	@Override
	public int getCurrentItem() {
		// Maps the page position back to a real index; 0 when no adapter is set.
		return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
	}
	
	/**
	 * The pager position, counting the two wrap-around pages.
	 */
	int getRawCurrentItem() {
		return super.getCurrentItem();
	}
	
	public int getCurrentPositionOffsetPixels() {
		return offsetPixels;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	public void setBoundaryCaching(boolean flag) {
		boundaryCaching = flag;
		if (loopAdapter != null) {
			loopAdapter.setStashing(flag);
		}
	}
	
	@Override
	public void setCurrentItem(int position) {
		// Does nothing when already on that real position; otherwise scrolls there smoothly.
		if (getCurrentItem() != position) {
			setCurrentItem(position, true);
		}
	}
	
	@Override
	public void setCurrentItem(int position, boolean smoothScroll) {
		// Needs an adapter set first, since loopAdapter maps the real position to a page position.
		position = loopAdapter.toPagePosition(position);
		super.setCurrentItem(position, smoothScroll);
	}
}
