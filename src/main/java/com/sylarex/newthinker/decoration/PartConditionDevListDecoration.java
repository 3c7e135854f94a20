/*
 * Adds vertical gaps by adapter position, in raw pixels: none above position 0, 25 px above
 * position 5 and 2 px above every other row.
 */
package com.sylarex.newthinker.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public final class PartConditionDevListDecoration extends RecyclerView.ItemDecoration {

    private int normalSpacing = 2;
    private int headerSpacing = 25;


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Log.e("PartDevListDecoration", " positon:" + parent.getChildAdapterPosition(view));
        if(parent.getChildAdapterPosition(view) == 0) {
            return;
        }else if(parent.getChildAdapterPosition(view) == 5){
            outRect.top = headerSpacing;
            return;
        }
        outRect.top = normalSpacing;
    }
}
