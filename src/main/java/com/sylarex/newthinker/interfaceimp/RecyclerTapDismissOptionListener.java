/*
 * Gesture callbacks like the plain dismiss variant, but a flag set at construction decides whether
 * an item click closes the dialog. A single tap on an item always reports the click when a
 * listener exists; taps on empty space and long presses are not reported.
 */
package com.sylarex.newthinker.interfaceimp;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class RecyclerTapDismissOptionListener
		extends GestureDetector.SimpleOnGestureListener {

	final RecyclerView recyclerView;

	final RecyclerItemTouchListener owner;
	final Dialog dialog;
	/**
	 * When false, the dialog stays open after item clicks and closing it is left to other code.
	 */
	final boolean dismissOnTap;

	RecyclerTapDismissOptionListener(RecyclerItemTouchListener owner, RecyclerView recyclerView,
			Dialog dialog, boolean dismissOnTap) {
		super();
		this.owner = owner;
		this.recyclerView = recyclerView;
		this.dialog = dialog;
		this.dismissOnTap = dismissOnTap;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		View childView = recyclerView
				.findChildViewUnder(event.getX(), event.getY());
		if (childView != null) {
			if (owner.listener != null) {
				owner.listener.onItemClick(childView,
						recyclerView.getChildAdapterPosition(childView));
				// Requires both a dialog and the flag; with either one missing, only the click is
				// reported.
				if (this.dialog != null && this.dismissOnTap) {
					this.dialog.dismiss();
				}
			}
		}
		// Unlike the other tap listeners this returns false, but RecyclerItemTouchListener
		// discards the detector's result, so the gesture outcome is the same.
		return false;

	}
}
