/*
 * Default gesture callbacks behind RecyclerItemTouchListener when no dialog is given. A single tap
 * on an item reports an item click with its adapter position, and a tap on empty space reports an
 * outside click. A long press on an item reports a long click, and a long press on empty space
 * does nothing. Every callback checks that the owner's listener exists before calling it.
 */
package com.sylarex.newthinker.interfaceimp;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class RecyclerTapListener extends GestureDetector.SimpleOnGestureListener {

	final RecyclerView recyclerView;
	final RecyclerItemTouchListener owner;

	RecyclerTapListener(RecyclerItemTouchListener owner, RecyclerView recyclerView) {
		super();
		this.owner = owner;
		this.recyclerView = recyclerView;
	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		View childView = recyclerView
				.findChildViewUnder(event.getX(), event.getY());
		// findChildViewUnder returns null for points between or beyond the items, which is what
		// makes this an outside click.
		if (childView != null) {
			if (owner.listener != null) {
				// The position comes from the adapter, so it is the item's index in the data
				// rather than its index among visible children.
				owner.listener.onItemClick(childView,
						recyclerView.getChildAdapterPosition(childView));
			}
		} else {
			if (owner.listener != null) {
				owner.listener.onOutSideClick();
			}
		}
		return true;
	}
	
	@Override
	public final void onLongPress(MotionEvent event) {
		View childView = recyclerView
				.findChildViewUnder(event.getX(), event.getY());
		
		// A long press on empty space is ignored; there is no outside callback for long presses.
		if (childView != null) {
			if (owner.listener != null) {
				owner.listener.onItemLongClick(childView,
						recyclerView.getChildAdapterPosition(childView));
			}
		}
	}
	
}
