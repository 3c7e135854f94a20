/*
 * Touch listener for a RecyclerView that hands every event to a GestureDetector and never
 * intercepts. The constructor chosen fixes the gesture behaviour. Without a dialog, taps report
 * item and outside clicks and long presses report long clicks. With a dialog, an item click also
 * dismisses it. With the extra flag, the dialog is dismissed only when the flag is true. The click
 * listener is kept here so all three gesture listeners can read it.
 */
package com.sylarex.newthinker.interfaceimp;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylarex.newthinker.callback.PopupClickListener;

public final class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
	
	private GestureDetector gestureDetector;
	
	/**
	 * Package-private so the gesture listeners can read it.
	 */
	PopupClickListener listener;

	/**
	 * Kept only alongside the copy given to the gesture listener; this class does not use it.
	 */
	private Dialog dialog;
	
	public RecyclerItemTouchListener(Context context,
			RecyclerView recyclerView, PopupClickListener listener){
		this.listener = listener;
		this.gestureDetector = new GestureDetector(context,
				new RecyclerTapListener(this, recyclerView));
	}
	
	/**
	 * Uses RecyclerTapDismissListener, which dismisses the dialog after an item click and ignores
	 * outside taps and long presses.
	 */
	public RecyclerItemTouchListener(Context context,
			RecyclerView recyclerView, PopupClickListener listener,
			Dialog dialog) {
		
		this.listener = listener;
		this.dialog = dialog;
		this.gestureDetector = new GestureDetector(context,
				new RecyclerTapDismissListener(this, recyclerView, dialog));
	}

	/**
	 * Uses RecyclerTapDismissOptionListener, where dismissOnItemclick decides whether an item
	 * click also closes the dialog.
	 */
	public RecyclerItemTouchListener(Context context,
			RecyclerView recyclerView, PopupClickListener listener,
			Dialog dialog, boolean dismissOnItemclick) {

		this.listener = listener;
		this.dialog = dialog;
		this.gestureDetector = new GestureDetector(context,
				new RecyclerTapDismissOptionListener(this, recyclerView, dialog, dismissOnItemclick));
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
		// The detector's return value is discarded, and returning false leaves the gesture to the
		// RecyclerView.
		this.gestureDetector.onTouchEvent(event);
		return false;
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	@Override
	public final void onTouchEvent(RecyclerView view, MotionEvent event) {
	}

}
