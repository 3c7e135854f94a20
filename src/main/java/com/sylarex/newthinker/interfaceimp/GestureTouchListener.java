/*
 * Lets a GestureDetector watch every touch that reaches a RecyclerView without taking over the
 * gesture. Each event is passed to the detector during interception, and returning false leaves
 * scrolling and child touches to the RecyclerView, so whatever listener built the detector decides
 * what a gesture means.
 */
package com.sylarex.newthinker.interfaceimp;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureTouchListener implements RecyclerView.OnItemTouchListener {
	
	private GestureDetector gestureDetector;
	
	public GestureTouchListener(GestureDetector gestureDetector){
		this.gestureDetector = gestureDetector;
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
		this.gestureDetector.onTouchEvent(event);
		// Because nothing is ever intercepted, onTouchEvent below is never called and can stay
		// empty.
		return false;
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	@Override
	public final void onTouchEvent(RecyclerView view, MotionEvent event) {

	}

}
