/*
 * Touch listener for a grid RecyclerView that hands every event to a GestureDetector backed by
 * RecyclerGridTapListener and never intercepts. It also holds the state that tap listener shares:
 * the click listener and the item and image widths, which the tap listener fills in on the first
 * tap and then reuses.
 */
package com.sylarex.newthinker.interfaceimp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylarex.newthinker.callback.PopupClickListener;

public final class RecyclerGridTouchListener implements RecyclerView.OnItemTouchListener {
	
	private GestureDetector gestureDetector;
	
	/**
	 * Package-private so RecyclerGridTapListener can read it directly.
	 */
	PopupClickListener listener;

	/**
	 * Both widths start at 0, meaning not yet measured.
	 */
	int itemWidth;
	int imageWidth;
	
	
	public RecyclerGridTouchListener(Context context,
			RecyclerView recyclerView, PopupClickListener listener){
		this.listener = listener;
		this.gestureDetector = new GestureDetector(context,
				new RecyclerGridTapListener(this, recyclerView));
	}
	
	@Override
	public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
		this.gestureDetector.onTouchEvent(event);
		// Returning false leaves the event to the RecyclerView and its children; the detector only
		// observes.
		return false;
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	@Override
	public final void onTouchEvent(RecyclerView view, MotionEvent event) {
	}

}
