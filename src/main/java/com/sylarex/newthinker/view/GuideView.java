/*
 * Built through Builder, which fills a Params, requires a target view and attaches the click
 * listener. show measures the target into hole, lays out the hint box from hole and adds itself at
 * full size to mDecorView. The inherited isShowing flag makes a second show do nothing. onDraw
 * paints the mask into an offscreen bitmap, clears the hole there, then draws that bitmap and the
 * oval image. addHint and onDraw both read hole, so measureTarget must run first, which show
 * ensures.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * First-use guide: a dark mask with a clear hole over the target view, an image beside the hole,
 * and a hint with a confirm button. The hole is the target grown by the transparent margins
 * (type 0 a rectangle, other types an oval); the image is moved from the hole by the oval
 * paddings. The hint direction's tens digit puts the hint above (1), below (2) or in the middle
 * of the screen (4), its units digit aligns it to the hole's left (1) or right (2) edge.
 * A tap anywhere goes to the click listener.
 */
public class GuideView extends BaseGuigeView {
    /**
     * ARGB with alpha 0xCC, so the mask is about 80% opaque.
     */
    private static final int MASK_COLOR = 0xCC1D1C1C;
    private final Params params;
    /**
     * Reused buffer for getLocationInWindow.
     */
    private final int[] location = new int[2];
    private final RectF hole = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideView(Context context, Params params) {
        super(context, null, 0);
        this.params = params;
        maskPaint.setColor(MASK_COLOR);
        // CLEAR mode erases the pixels under the shape to transparent instead of painting over
        // them.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void show() {
        // Without the inherited container there is nothing to attach to, so show returns without
        // effect.
        if (isShowing || mDecorView == null) {
            return;
        }
        measureTarget();
        addHint();
        mDecorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isShowing = true;
    }

    private void measureTarget() {
        View target = params.targetView;
        // The target must already be laid out; before that its size and location read 0, and the
        // hole shrinks to the margins around the origin.
        target.getLocationInWindow(location);
        // Each margin pushes its edge outward, e.g. a target at (100, 200) sized 50 by 40 with all
        // margins 10 gives a hole from (90, 190) to (160, 250).
        hole.set(location[0] - params.marginLeft, location[1] - params.marginTop,
                location[0] + target.getWidth() + params.marginRight,
                location[1] + target.getHeight() + params.marginBottom);
        hasMeasure = true;
    }

    private void addHint() {
        // Without a hint view no box is added, so a confirm view alone is not shown;
        // hasAddHintView keeps repeated calls from adding the box twice.
        if (hasAddHintView || params.hintView == null) {
            return;
        }
        // The hint sits on top with the confirm view below it in one vertical box, so both move
        // together.
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(params.hintView);
        if (params.confirmView != null) {
            box.addView(params.confirmView);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Tens digit picks the vertical place, e.g. direction 12 puts the box above the hole with
        // its right edge aligned to the hole's right.
        switch (params.direction / 10) {
            case 1:
                lp.addRule(ALIGN_PARENT_BOTTOM);
                // Measured up from the screen bottom to hole.top, so the box ends hintMarginBottom
                // above the hole, e.g. screen 1920, hole top 190 and margin 20 give 1750.
                lp.bottomMargin = screenHeight - (int) hole.top + params.hintMarginBottom;
                break;
            case 2:
                // The box starts hintMarginTop below the hole's bottom edge.
                lp.topMargin = (int) hole.bottom + params.hintMarginTop;
                break;
            // Any other tens digit, 0 and 4 included, centres the box; the units digit can still
            // add a left or right margin.
            default:
                lp.addRule(CENTER_IN_PARENT);
                break;
        }
        if (params.direction % 10 == 1) {
            lp.leftMargin = (int) hole.left + params.hintMarginLeft;
        } else if (params.direction % 10 == 2) {
            lp.addRule(ALIGN_PARENT_RIGHT);
            // Right margin from the screen edge, so the box ends hintMarginRight to the left of
            // hole.right.
            lp.rightMargin = screenWidth - (int) hole.right + params.hintMarginRight;
        }
        addView(box, lp);
        hasAddHintView = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // createBitmap throws for a zero width or height, so drawing waits for layout.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Mask and hole are built in their own bitmap so CLEAR erases only the mask, and the
        // result with its transparent hole is then laid over the screen.
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(layer);
        c.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (params.type == 0) {
            c.drawRect(hole, clearPaint);
        } else {
            c.drawOval(hole, clearPaint);
        }
        canvas.drawBitmap(layer, 0, 0, null);
        Drawable oval = params.ovalView;
        if (oval != null) {
            int w = oval.getIntrinsicWidth();
            int h = oval.getIntrinsicHeight();
            // Centred on the hole, then moved right by the left padding and left by the right
            // padding, e.g. centre x 125, width 40 and left padding 30 give left 135.
            int left = (int) hole.centerX() - w / 2 + params.ovalPaddingLeft - params.ovalPaddingRight;
            int top = (int) hole.centerY() - h / 2 + params.ovalPaddingTop - params.ovalPaddingBottom;
            oval.setBounds(left, top, left + w, top + h);
            oval.draw(canvas);
        }
    }

    /**
     * Filled by Builder and read by GuideView; unset ints stay 0, so direction 0 centres the hint
     * and type 0 gives a rectangular hole.
     */
    static class Params {
        View targetView;
        View hintView;
        View confirmView;
        Drawable ovalView;
        int direction;
        int type;
        int marginLeft, marginTop, marginRight, marginBottom;
        int ovalPaddingLeft, ovalPaddingTop, ovalPaddingRight, ovalPaddingBottom;
        int hintMarginLeft, hintMarginTop, hintMarginRight, hintMarginBottom;
        OnClickListener clickListener;
    }

    public static class Builder {
        private final Context context;
        private final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            params.targetView = view;
            return this;
        }

        public Builder setOvalView(int resId) {
            // Id 0 clears the image; any other id is loaded at once from the builder's context.
            params.ovalView = resId == 0 ? null : context.getResources().getDrawable(resId);
            return this;
        }

        public Builder setHintView(View view) {
            params.hintView = view;
            return this;
        }

        public Builder setConfirmView(View view) {
            params.confirmView = view;
            return this;
        }

        public Builder setHintViewDirection(int direction) {
            params.direction = direction;
            return this;
        }

        public Builder setType(int type) {
            params.type = type;
            return this;
        }

        public Builder setTransparentMarginLeft(int px) {
            params.marginLeft = px;
            return this;
        }

        public Builder setTransparentMarginTop(int px) {
            params.marginTop = px;
            return this;
        }

        public Builder setTransparentMarginRight(int px) {
            params.marginRight = px;
            return this;
        }

        public Builder setTransparentMarginBottom(int px) {
            params.marginBottom = px;
            return this;
        }

        public Builder setTransparentOvalPaddingLeft(int px) {
            params.ovalPaddingLeft = px;
            return this;
        }

        public Builder setTransparentOvalPaddingTop(int px) {
            params.ovalPaddingTop = px;
            return this;
        }

        public Builder setTransparentOvalPaddingRight(int px) {
            params.ovalPaddingRight = px;
            return this;
        }

        public Builder setTransparentOvalPaddingBottom(int px) {
            params.ovalPaddingBottom = px;
            return this;
        }

        public Builder setHintViewMarginLeft(int px) {
            params.hintMarginLeft = px;
            return this;
        }

        public Builder setHintViewMarginTop(int px) {
            params.hintMarginTop = px;
            return this;
        }

        public Builder setHintViewMarginRight(int px) {
            params.hintMarginRight = px;
            return this;
        }

        public Builder setHintViewMarginBottom(int px) {
            params.hintMarginBottom = px;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            params.clickListener = listener;
            return this;
        }

        public GuideView create() {
            // Only the target is required; every other field keeps its Params default.
            if (params.targetView == null) {
                throw new IllegalStateException("please set a targetView");
            }
            GuideView view = new GuideView(context, params);
            // A null listener is accepted here, leaving the view without a click handler.
            view.setOnClickListener(params.clickListener);
            return view;
        }
    }
}
