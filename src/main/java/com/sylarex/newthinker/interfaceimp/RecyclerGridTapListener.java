/*
 * Gesture callbacks for a grid RecyclerView that count a single tap as an item click only when it
 * falls horizontally within the centred image of the item. Item and image widths are measured on
 * the first tap and stored in the owning RecyclerGridTouchListener, then reused for every item.
 * Taps beside the image or on empty space are reported as outside clicks, and long presses on any
 * item are reported as long clicks.
 */
package com.sylarex.newthinker.interfaceimp;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;

final class RecyclerGridTapListener extends GestureDetector.SimpleOnGestureListener {

	final RecyclerView recyclerView;
	final RecyclerGridTouchListener owner;

	RecyclerGridTapListener(RecyclerGridTouchListener owner, RecyclerView recyclerView) {
		super();
		this.owner = owner;
		this.recyclerView = recyclerView;
	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
		if (childView != null) {
			int x = (int) childView.getX();
			// Widths are measured once and cached on the owner, which assumes every item has the
			// same width. If the image view is missing, both stay 0 and are measured again on the
			// next tap.
			if(owner.itemWidth == 0){
				ImageView imgView = (ImageView) childView.findViewById(R.id.grid_list_itme_img);
				if(imgView != null){
					owner.itemWidth = childView.getWidth();
					owner.imageWidth = imgView.getWidth();
				}
			}
			// only taps on the centred image of the item count as item clicks
	        int realX = (owner.itemWidth - owner.imageWidth)/2 + x;
	        if((int)event.getX() > realX && (int)event.getX() < (realX + owner.imageWidth)){
	        	if (owner.listener != null) {
					owner.listener.onItemClick(childView,
							recyclerView.getChildAdapterPosition(childView));
				}

	        }else{
	        	owner.listener.onOutSideClick();
	        }
		} else {
			owner.listener.onOutSideClick();
		}
		// The tap is always reported as consumed, whichever listener branch ran.
		return true;
	}
	
	@Override
	public final void onLongPress(MotionEvent event) {
		View childView = recyclerView
				.findChildViewUnder(event.getX(), event.getY());
		
		if (childView != null) {
			if (owner.listener != null) {
				owner.listener.onItemLongClick(childView,
						recyclerView.getChildAdapterPosition(childView));
			}
		}
	}
	
}
