package com.sylarex.newthinker.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sylarex.newthinker.utils.GuideViewUtils;

/**
 * A first-use guide laid over the whole activity window: it adds itself to the window's decor
 * view when shown and removes itself when hidden. Subclasses draw the mask and place the hint.
 */
public abstract class BaseGuigeView extends RelativeLayout {
    protected boolean isShowing;
    protected boolean hasMeasure;
    protected boolean hasAddHintView;
    protected ViewGroup mDecorView;

    public BaseGuigeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        if (context instanceof Activity) {
            mDecorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void hide() {
        if (isShowing && mDecorView != null) {
            mDecorView.removeView(this);
        }
        isShowing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hidden, or gone with its activity: GuideViewUtils no longer holds it or its context.
        if (GuideViewUtils.currentGuide == this) {
            GuideViewUtils.currentGuide = null;
            GuideViewUtils.currentGuideView = null;
        }
    }
}
