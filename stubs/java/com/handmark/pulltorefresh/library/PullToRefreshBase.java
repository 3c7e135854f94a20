/*
 * Stand-in for the pull-to-refresh library's base view: it holds the refreshable view; pulling
 * it past its end by the threshold, in the mode's direction, shows the loading line and calls the
 * OnRefreshListener, until onRefreshComplete() says the refresh is complete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_END }

    /** Told when the user pulls for more. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh();
    }

    protected final T refreshableView;
    private final TextView loadingView;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_END;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        loadingView = new TextView(context);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setText("…");
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its last row in full. */
    protected abstract boolean isReadyForPullEnd();

    /** The refreshable view. */
    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The refresh is complete: the loading line goes. */
    public final void onRefreshComplete() {
        refreshing = false;
        loadingView.setVisibility(GONE);
    }

    /** Which pulls refresh. */
    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isReadyForPullEnd() ? event.getY() : -1;
                return false;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && downY - event.getY() > threshold / 4f;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing || downY < 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            boolean pulled = downY - event.getY() >= threshold;
            downY = -1;
            if (pulled) {
                refreshing = true;
                loadingView.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            downY = -1;
        }
        return true;
    }
}
