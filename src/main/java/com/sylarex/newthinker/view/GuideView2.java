/*
 * Draws a full-screen translucent mask with an optional drawable placed relative to a target view,
 * and attaches a hint view positioned by a numeric type. Builder collects settings into
 * GuideViewParams. create() copies them in through initParams, sets the click listener and calls
 * getTargetViewPosition, which reads the target's window location and sets hasMeasure only once
 * the target is laid out. show() then attaches the hint view and adds this view to mDecorView,
 * once only and only after hasMeasure is true. onDraw rebuilds the mask on an offscreen bitmap on
 * every pass.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/***
 * 新手引导蒙层 view
 */

public class GuideView2 extends BaseGuigeView {

    private final String TAG = "GuideView";
    private RelativeLayout.LayoutParams mHintLayoutParams;
    private View mTargetView;
    private View mHintView;
    private int mHintViewDirection;
    private int mTargetViewWidth, mTargetViewHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    // 背景画笔和透明画笔
    private Paint mBackgroundPaint, mTransparentPaint;
    private Drawable ovalView;
    /**
     * Target's top-left in window coordinates, filled by getTargetViewPosition and used directly
     * as canvas coordinates when placing the oval and the type 3 hint.
     */
    private int[] mTargetViewLocation = new int[2];
    /**
     * initParams overwrites this with the builder's value, so a view made through Builder uses
     * 0xCC1D1C1C unless Builder.setBackgroundColor is called.
     */
    private int MASK_LAYER_COLOR = 0xD9000000;// 背景蒙层的颜色
    /**
     * Set by Builder.setType. Values 1, 2 and 3 choose the oval placement in drawMaskLayer and the
     * hint placement in addHintView; any other value, including the default 0, matches neither
     * switch.
     */
    private int drawType;


    public GuideView2(Context context) {
        this(context, null);
    }

    public GuideView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.i(TAG, " --- GuideView");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mBackgroundPaint = new Paint();
        mTransparentPaint = new Paint();
        mBackgroundPaint.setColor(MASK_LAYER_COLOR);
    }

    /**
     * Copies the builder's settings into the view. The chosen MASK_LAYER_COLOR is applied to
     * mBackgroundPaint here.
     */
    public void initParams(Builder.GuideViewParams params) {
        Log.i(TAG, "initParams");
        mTargetView = params.mTargetView;
        mHintView = params.mHintView;
        mHintViewDirection = params.mDirection;
        MASK_LAYER_COLOR = params.MASK_LAYER_COLOR;
        mBackgroundPaint.setColor(MASK_LAYER_COLOR);
        mHintLayoutParams = params.mHintLayoutParams;
        ovalView = params.ovalView;
        this.drawType = params.type;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, " --- onDraw");
        drawMaskLayer(canvas);
    }

    /**
     * Fills a bitmap the size of the canvas with the mask color, draws the oval drawable onto that
     * bitmap, then copies the bitmap onto the view's canvas at 0,0. A new bitmap is created on
     * each call.
     */
    private void drawMaskLayer(Canvas c) {
        Bitmap mLayerBitmap = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建画板
        Canvas canvas = new Canvas(mLayerBitmap);
        // 画一个等大的矩形画布
        canvas.drawRect(0, 0, c.getWidth(), c.getHeight(), mBackgroundPaint);

        // 设置画笔的混合模式为 SRC_OUT
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        mTransparentPaint.setXfermode(porterDuffXfermode);
        // 打开抗锯齿效果
        mTransparentPaint.setAntiAlias(true);
        // Without an oval drawable, only the plain mask is drawn.
        if (ovalView != null) {
            int ovalHeight = ovalView.getMinimumHeight();
            int oalWidth = ovalView.getMinimumWidth();
            switch (drawType) {
                case 1:
                    // The oval's bottom-left corner sits 70 px right of and 70 px below the
                    // target's top-left. With the target at (100, 400) and a 200x150 drawable, the
                    // bounds are (170, 320, 370, 470).
                    ovalView.setBounds(mTargetViewLocation[0] + 70, mTargetViewLocation[1] + 70 - ovalHeight,
                            mTargetViewLocation[0] + 70 + oalWidth, mTargetViewLocation[1] + 70);
                    break;
                case 2:
                    int widtn = mTargetView.getWidth();
                    int height = mTargetView.getHeight();
                    // The oval's bottom-right corner sits 50 px left of and 70 px above the
                    // target's bottom-right corner.
                    ovalView.setBounds(mTargetViewLocation[0] + widtn - oalWidth - 50, mTargetViewLocation[1] + height - ovalHeight - 70,
                            mTargetViewLocation[0] + widtn - 50, mTargetViewLocation[1] + height - 70);
                    break;
                case 3:
                    ovalView.setBounds(mTargetViewLocation[0] + 70, mTargetViewLocation[1] + 70 - ovalHeight / 2,
                            mTargetViewLocation[0] + 70 + oalWidth, mTargetViewLocation[1] + 70 + ovalHeight / 2);
                    break;
            }
            ovalView.draw(canvas);
        }

        c.drawBitmap(mLayerBitmap, 0, 0, null);
    }

    /**
     * Adds mHintView as a child at most once, guarded by hasAddHintView. With no hint view,
     * nothing is added and the flag stays false. Supplied layout params are reused, and the type
     * case overwrites their margins.
     */
    private void addHintView() {
        if (hasAddHintView) {
            return;
        }
        if (mHintView != null) {
            RelativeLayout.LayoutParams params;
            if (mHintLayoutParams != null) {
                params = mHintLayoutParams;
            } else {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int ovalH;
            switch (drawType) {
                case 1:
                    setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    // The hint is centred horizontally, with its bottom a third of the screen
                    // height above the bottom edge: 640 px on a 1920 px-high screen.
                    params.setMargins(0, 0, 0, mScreenHeight / 3);
                    break;
                case 2:
                    // This reads the oval's width, so type 2 needs an oval drawable set. The right
                    // margin equals the oval width plus 50 px.
                    int ovalW = ovalView.getMinimumWidth();
                    setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    params.setMargins(0, 0, ovalW + 50, 80);
                    break;
                case 3:
                    ovalH = ovalView.getMinimumHeight();
                    setGravity(Gravity.TOP | Gravity.LEFT);
                    params.setMargins(mTargetViewLocation[0] + 70, mTargetViewLocation[1] + 70 + ovalH, 0, 0);
                    break;
            }
            addView(mHintView, params);
            hasAddHintView = true;
        }
    }

    /**
     * 显示
     */
    public void show() {
        // Does nothing until getTargetViewPosition has found the target laid out, so calling this
        // before the target has a size leaves the guide hidden. The transparent background leaves
        // all dimming to onDraw.
        if (!isShowing && hasMeasure) {
            setBackgroundColor(0x00000000);
            addHintView();
            mDecorView.addView(this);
            isShowing = true;
        }
    }

    /**
     * 判断当前的引导页是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        return isShowing;
    }


    /**
     * 获得目标view所在的位置
     */
    public void getTargetViewPosition() {
        // A target with zero width or height clears hasMeasure, which keeps show() from attaching
        // the view.
        if (mTargetView.getWidth() > 0 && mTargetView.getHeight() > 0) {
            mTargetView.getLocationInWindow(mTargetViewLocation);
            // 目标view的大小
            if (mTargetViewWidth == 0 || mTargetViewHeight == 0) {
                mTargetViewWidth = mTargetView.getWidth();
                mTargetViewHeight = mTargetView.getHeight();
            }
            // Requires x not negative and y strictly positive. A target at (0, 0) does not set
            // hasMeasure.
            if (mTargetViewLocation[0] >= 0 && mTargetViewLocation[1] > 0) {
                // 标识已经测量完成
                hasMeasure = true;
            }
        } else {
            hasMeasure = false;
        }
    }


    /**
     * create() requires a target view; the hint view, oval, type and listener may be left unset.
     */
    public static class Builder {
        private static class GuideViewParams {
            // 目标view
            View mTargetView;
            // 提示view
            View mHintView;
            // 事件
            OnClickListener mClickListener;
            // 提示布局的方向
            int mDirection;

            // 提示布局参数
            RelativeLayout.LayoutParams mHintLayoutParams;
            //透明区域图层
            private Drawable ovalView;
            //背景蒙层的颜色
            int MASK_LAYER_COLOR = 0xCC1D1C1C;

            int type;
        }

        private GuideViewParams mParams;

        private Context mContext;

        public Builder(Context context) {
            mParams = new GuideViewParams();
            mContext = context;
        }

        /**
         * 设置target
         *
         * @param targetView
         * @return
         */
        public Builder setTargetView(View targetView) {
            mParams.mTargetView = targetView;
            return this;
        }

        /**
         * 设置生成的挖空图层
         *
         * @param resId
         * @return
         */
        public Builder setOvalViwe(int resId) {
            // A resource id of 0 clears the oval, so the mask is drawn without one.
            if (resId != 0) {
                mParams.ovalView = mContext.getResources().getDrawable(resId);
            } else {
                mParams.ovalView = null;
            }
            return this;
        }

        public Builder setType(int type) {
            mParams.type = type;
            return this;
        }

        /**
         * 设置提示布局
         *
         * @param hintView
         * @return
         */
        public Builder setHintView(View hintView) {
            mParams.mHintView = hintView;
            return this;
        }

        /**
         * 设置引导图的背景色
         *
         * @param color
         * @return
         */
        public Builder setBackgroundColor(int color) {
            mParams.MASK_LAYER_COLOR = color;
            return this;
        }

        /**
         * 蒙层的点击事件
         *
         * @param listener
         * @return
         */
        public Builder setOnClickListener(OnClickListener listener) {
            mParams.mClickListener = listener;
            return this;
        }


        /**
         * 创建一个新的引导图
         *
         * @return
         */
        public GuideView2 create() {
            // initParams must run before getTargetViewPosition, which reads mTargetView.
            if (mParams.mTargetView == null) {
                throw new RuntimeException("please set a targetView");
            }
            GuideView2 mGuideView = new GuideView2(mContext);
            mGuideView.initParams(mParams);
            mGuideView.setOnClickListener(mParams.mClickListener);
            mGuideView.getTargetViewPosition();
            return mGuideView;
        }

        /**
         * 创建并显示一个引导图
         */
        public void show() {
            // create() checks the target position immediately, so the target must already be laid
            // out for this call to display anything.
            create().show();
        }
    }
}
