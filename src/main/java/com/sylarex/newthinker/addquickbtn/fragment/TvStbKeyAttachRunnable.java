package com.sylarex.newthinker.addquickbtn.fragment;

import android.graphics.Paint;
import android.widget.RelativeLayout.LayoutParams;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.view.BaseView;
import com.gl.KeyType;

final class TvStbKeyAttachRunnable implements Runnable {
    final TvStbKeyLoadThread loader;

    TvStbKeyAttachRunnable(TvStbKeyLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        for (BaseView rcView : loader.owner.viewList) {
            rcView.setOnClickListener(loader.owner);
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            // Margins from viewRect give absolute placement, and the rect's size replaces the
            // FILL_PARENT width and height.
            lp.leftMargin = rcView.viewRect.left;
            lp.topMargin = rcView.viewRect.top;
            lp.width = rcView.viewRect.right - rcView.viewRect.left;
            lp.height = rcView.viewRect.bottom - rcView.viewRect.top;
            loader.owner.keyContainer.addView(rcView, lp);

            Paint paint = new Paint();
            rcView.nameTextView.setTextColor(loader.owner.getResources().getColor(R.color.ios7_gray));
            rcView.nameTextView.setText(rcView.viewName);
            rcView.nameTextView.setSingleLine(true);
            rcView.nameTextView.setTextSize(13);
            // getTextSize returns pixels, so the Paint measures the label at the size it will be
            // drawn.
            paint.setTextSize(rcView.nameTextView.getTextSize());
            if (rcView.viewName != null) {
                int textHeight = rcView.nameTextView.getLineHeight();
                int textWidth = (int) paint.measureText(rcView.nameTextView.getText().toString());
                int viewWidth = rcView.viewRect.right - rcView.viewRect.left;
                // With left 40, right 140 and a text width of 30, x = 40 + (100 - 30) / 2 = 75.
                int x = (int) (rcView.viewRect.left + (viewWidth - textWidth) / 2.0f);
                int y;
                int viewHeight = rcView.viewRect.bottom - rcView.viewRect.top;
                if (rcView.viewType == KeyType.CTL_ROUND_BTN.ordinal()) {
                    // Round keys get the label centred vertically: with top 0, bottom 80 and a
                    // line height of 20, y = 30.
                    y = (int) (rcView.viewRect.top + (viewHeight - textHeight) / 2.0f);
                } else {
                    // Other keys get the label directly beneath them.
                    y = rcView.viewRect.bottom;
                }
                LayoutParams lparams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                lparams.leftMargin = x;
                lparams.topMargin = y;
                loader.owner.keyContainer.addView(rcView.nameTextView, lparams);
            }
        }
    }
}
