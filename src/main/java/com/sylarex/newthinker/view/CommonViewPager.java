/*
 * A single flag gates both touch paths. When it is false, the pager neither takes touches from its
 * children nor handles its own drags, while page changes made from code still go through.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off, for steps that move on only by code.
 */
public class CommonViewPager extends ViewPager {
    /**
     * True at start, so the pager swipes like a plain ViewPager until it is turned off.
     */
    private boolean scanScroll = true;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    /**
     * Same effect as setScanScroll.
     */
    public void setScrollEnable(boolean enable) {
        setScanScroll(enable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
