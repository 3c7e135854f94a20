/*
 * Adds the key views that FanBoxKeyLoadThread built to the fragment's keyContainer; it must run on
 * the UI thread. Each key is placed by margins taken from its viewRect and gets the fragment as
 * click listener. A key with a name also gets a gray single-line label, centred horizontally and
 * placed inside round keys or just below other keys.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.graphics.Paint;
import android.widget.RelativeLayout.LayoutParams;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.view.BaseView;
import com.gl.KeyType;

final class FanBoxKeyAttachRunnable implements Runnable {
    final FanBoxKeyLoadThread loader;

    FanBoxKeyAttachRunnable(FanBoxKeyLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        for (BaseView rcView : loader.owner.viewList) {
            // The fragment receives every key click, so its onClick must handle each BaseView
            // built here.
            rcView.setOnClickListener(loader.owner);
            LayoutParams lpText = new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);

            // Margins from viewRect place each key at absolute coordinates, and the rect's size
            // overrides the FILL_PARENT width and height.
            lpText.leftMargin = rcView.viewRect.left;
            lpText.topMargin = rcView.viewRect.top;
            lpText.width = rcView.viewRect.right
                    - rcView.viewRect.left;
            lpText.height = rcView.viewRect.bottom
                    - rcView.viewRect.top;

            loader.owner.keyContainer.addView(rcView, lpText);

            Paint paint = new Paint();
            rcView.nameTextView.setTextColor(loader.owner.getResources().getColor(
                    R.color.ios7_gray));
            rcView.nameTextView.setText(rcView.viewName);
            rcView.nameTextView.setSingleLine(true);
            rcView.nameTextView.setTextSize(13);
            // setTextSize(13) is in sp, while getTextSize returns pixels, so the Paint measures
            // the label at its rendered size.
            paint.setTextSize(rcView.nameTextView.getTextSize());
            if (rcView.viewName != null) {
                int textHeight = rcView.nameTextView.getLineHeight();
                int textWidth = (int) paint.measureText(rcView.nameTextView.getText().toString());
                int viewWidth = rcView.viewRect.right - rcView.viewRect.left;
                // Centres the label: with left 100, right 300 and a text width of 60, x = 100 +
                // (200 - 60) / 2 = 170.
                int x = (int) (rcView.viewRect.left + (viewWidth - textWidth) / 2.0f);
                int y;
                int viewHeight = rcView.viewRect.bottom - rcView.viewRect.top;
                if (rcView.viewType == KeyType.CTL_ROUND_BTN.ordinal()) {
                    // Round keys get the label centred vertically: with top 50, bottom 150 and a
                    // line height of 20, y = 50 + 40 = 90.
                    y = (int) (rcView.viewRect.top + (viewHeight - textHeight) / 2.0f);
                } else {
                    // Other keys get the label starting at the key's bottom edge, so it sits just
                    // below the key.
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
