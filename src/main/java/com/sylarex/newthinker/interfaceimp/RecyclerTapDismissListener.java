/*
 * Gesture callbacks for a list shown in a dialog: a single tap on an item reports an item click
 * through the owning RecyclerItemTouchListener's listener and then dismisses the dialog. Taps on
 * empty space and long presses are not reported.
 */
package com.sylarex.newthinker.interfaceimp;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class RecyclerTapDismissListener extends GestureDetector.SimpleOnGestureListener {

	final RecyclerView recyclerView;

	final RecyclerItemTouchListener owner;
	final Dialog dialog;

	RecyclerTapDismissListener(RecyclerItemTouchListener owner, RecyclerView recyclerView,
			Dialog dialog) {
		super();
		this.owner = owner;
		this.recyclerView = recyclerView;
		this.dialog = dialog;
	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		View childView = recyclerView
				.findChildViewUnder(event.getX(), event.getY());
		// The dialog is dismissed only when a tap hits an item and a listener exists, so a tap
		// beside the items keeps it open.
		if (childView != null) {
			if (owner.listener != null) {
				owner.listener.onItemClick(childView,
						recyclerView.getChildAdapterPosition(childView));
				if(this.dialog != null){
					// Dismissal comes after onItemClick, so the listener still runs while the
					// dialog is showing.
					this.dialog.dismiss();
				}
			}
		}
		// RecyclerItemTouchListener discards this value.
		return true;

	}
}
