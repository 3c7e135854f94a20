package com.sylarex.newthinker.interfaceimp;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds every event to a caller-supplied GestureDetector, which decides all the behaviour.
 */
public final class GestureTouchListener implements RecyclerView.e {
	
	private GestureDetector gestureDetector;
	
	public GestureTouchListener(GestureDetector gestureDetector){
		this.gestureDetector = gestureDetector;
	}

	@Override
	public final boolean a(MotionEvent event) {
		this.gestureDetector.onTouchEvent(event);
		return false;
	}

	@Override
	public final void a(boolean disallowIntercept) {

	}

	@Override
	public final void b(MotionEvent event) {

	}

}
