/*
 * Configures ItemTouchHelper according to the list's layout manager. A grid may drag items in all
 * four directions without swiping. A horizontal linear list drags sideways and swipes vertically,
 * a vertical one the other way round, and any other layout manager gets no movement at all. onMove
 * and onSwiped do nothing, so moves are not applied, and long-press dragging is off until
 * setLongPressDragEnabled(true) is called.
 */
package com.sylarex.newthinker.interfaceimp;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallBack extends ItemTouchHelper.Callback {
	
	/**
	 * Starts false, so no drag begins on long press until it is switched on.
	 */
	private boolean longPressDragEnabled;

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		int dragFlag = 0;
		int swipeFlag = 0;
		// GridLayoutManager extends LinearLayoutManager, so this check has to come first or grids
		// would be treated as linear lists.
		if(layoutManager instanceof GridLayoutManager){
			dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			return makeMovementFlags(dragFlag, swipeFlag);
		}else if(layoutManager instanceof LinearLayoutManager){
			if(((LinearLayoutManager) layoutManager).getOrientation() == OrientationHelper.HORIZONTAL){
				dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
				swipeFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
				return makeMovementFlags(dragFlag, swipeFlag);
			}else {
				dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
				swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
				return makeMovementFlags(dragFlag, swipeFlag);
			}
		}
		return 0;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		
		// Returning false reports the move as not done, and no adapter data is changed here.
		return false;
	}
	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		
	}
	
	@Override
	public boolean isLongPressDragEnabled() {
		
        return longPressDragEnabled ;
	}
	
	 public final void setLongPressDragEnabled(boolean longPressDragEnabled) {
		    this.longPressDragEnabled = longPressDragEnabled;
		  }


}
