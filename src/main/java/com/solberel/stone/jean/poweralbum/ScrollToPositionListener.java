/*
 * One-shot layout listener. After the next layout pass it starts the activity's fade-zoom on
 * gridView from the source grid's cell for currentGroupIndex, then unregisters itself so later
 * layouts do not repeat it.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.ViewTreeObserver;
import android.widget.GridView;

class ScrollToPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;
    private final GridView gridView;
    private final GridView sourceGridView;
    ScrollToPositionListener(MainActivity activity, GridView gridView, GridView sourceGridView) {
        this.activity = activity;
        this.gridView = gridView;
        this.sourceGridView = sourceGridView;
    } // ScrollToPositionListener constructor
    @Override
    public void onGlobalLayout() {
        // animation start at gridView
        activity.animateFadeZoom(gridView, sourceGridView.getChildAt(activity.currentGroupIndex - sourceGridView.getFirstVisiblePosition()), sourceGridView);
        gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    } // onGlobalLayout
} // ScrollToPositionListener
