/*
 * Lets a view be dragged within bounds taken from dragView's size. On down it records the start
 * point and that size. Each move past a small threshold shifts the view with layout() and clamps
 * it to those bounds. On up, if a drag happened, it stores the final position as FrameLayout
 * margins. The moved flag is the return value, so a plain tap is not consumed and can still act as
 * a click.
 */
package com.sylarex.newthinker.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class DragTouchListener implements View.OnTouchListener {
    private int lastRawX;
    private int lastRawY;
    private int parentWidth;
    private int parentHeight;
    private View dragView;
    private boolean moved;
    public DragTouchListener(View dragView) {
        this.dragView = dragView;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.moved = false;
                this.lastRawX = (int)event.getRawX();
                this.lastRawY = (int)event.getRawY();
                this.parentWidth = this.dragView.getWidth();
                this.parentHeight = this.dragView.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawx = (int)event.getRawX();
                int rawy = (int)event.getRawY();
                int dx = rawx - this.lastRawX;
                int dy = rawy - this.lastRawY;
                // Moves under 6 px on both axes are ignored, and the lastRaw fields are not
                // updated. Slow drags therefore accumulate until one axis reaches 6.
                if (Math.abs(dx) < 6 && Math.abs(dy) < 6) {
                    return this.moved;
                }

                this.moved = true;
                int l = v.getLeft()+dx;
                int b = v.getBottom()+dy;
                int r = v.getRight()+dx;
                int t = v.getTop()+dy;
                // Each edge clamp keeps the view's size. For example, a 100-px-wide view at left
                // 10 moved by dx=-30 gives l=-20, clamped to l=0 and r=100.
                if (l < 0) {
                    l = 0;
                    r = (0+v.getWidth());
                }
                if (t < 0) {
                    t = 0;
                    b = (0+v.getHeight());
                }
                // The right and bottom clamps run after the left and top ones. A view larger than
                // the bounds therefore ends up aligned to the right and bottom edges.
                if (r > parentWidth) {
                    r = parentWidth;
                    l = (parentWidth-v.getWidth());
                }
                if (b > parentHeight) {
                    b = parentHeight;
                    t=(parentHeight-v.getHeight());
                }
                v.layout(l, t, r, b);
                // The reference point is reset only after an applied move, so the next delta is
                // measured from here.
                this.lastRawX = (int)event.getRawX();
                this.lastRawY = (int)event.getRawY();
                v.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (this.moved) {
                    // Positions set by layout() are replaced on the next layout pass. Copying them
                    // into margins keeps the view where it was dropped, and requires the parent to
                    // be a FrameLayout.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(v.getWidth(), v.getHeight());
                    params.leftMargin = v.getLeft();
                    params.topMargin = v.getTop();
                    params.setMargins(v.getLeft(), v.getTop(), 0, 0);
                    v.setLayoutParams(params);
                    v.setPressed(false);
                }
                break;
        }
        return this.moved;
    }
}
