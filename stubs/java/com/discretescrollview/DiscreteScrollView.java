/*
 * Stand-in for the discrete scroll view (under the package the app names): a horizontal
 * RecyclerView that snaps one item to its centre, transforms the items by their distance from
 * it and tells its listeners when a scroll starts, moves and ends on an item.
 */
package com.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, T currentHolder, T newHolder);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnItemChangedListener> itemListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollListeners = new ArrayList<>();
    private ScaleTransformer transformer;
    private int current;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    for (ScrollStateChangeListener listener : scrollListeners) {
                        listener.onScrollStart(findViewHolderForAdapterPosition(current), current);
                    }
                } else if (state == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                transformItems();
                View centre = snapHelper.findSnapView(getLayoutManager());
                if (centre != null && dx != 0) {
                    ViewHolder next = getChildViewHolder(centre);
                    float offset = (getWidth() / 2f - (centre.getLeft() + centre.getRight()) / 2f) / centre.getWidth();
                    for (ScrollStateChangeListener listener : scrollListeners) {
                        listener.onScroll(offset, findViewHolderForAdapterPosition(current), next);
                    }
                }
            }
        });
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        transformItems();
    }

    /** The item in the centre becomes the current one. */
    private void settle() {
        View centre = snapHelper.findSnapView(getLayoutManager());
        if (centre == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(centre);
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION) {
            return;
        }
        // Item listeners hear only of a settle on a position other than current, which starts at
        // 0, so nothing reports the first item after layout. The library's view, unlike this stub,
        // reports its current item once it is first laid out.
        boolean changed = position != current;
        current = position;
        for (ScrollStateChangeListener listener : scrollListeners) {
            listener.onScrollEnd(holder, position);
        }
        if (changed) {
            for (OnItemChangedListener listener : itemListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() > 0) {
                float position = ((child.getLeft() + child.getRight()) / 2f - centre) / child.getWidth();
                transformer.transformItem(child, position);
            }
        }
    }
}
