/*
 * Runs on the UI thread once RemoteKeyLoader has filled keyViews. For each view it sets the
 * fragment as click listener, places the view in contentLayout at its viewRect, and adds a gray
 * single-line name label positioned from the same rect.
 */
package com.sylarex.newthinker.action.fragment;

import android.graphics.Paint;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.view.BaseView;
import com.gl.KeyType;

import java.util.Iterator;

final class RemoteKeyViewsUpdater implements Runnable {
    final RemoteKeyLoader loader;

    RemoteKeyViewsUpdater(RemoteKeyLoader remotekeyloader) {
        loader = remotekeyloader;
    }

    @Override
    public final void run() {
        Iterator<BaseView> iterator = loader.fragment.keyViews.iterator();
        do {
            if (!iterator.hasNext()) {
                return;
            }
            BaseView keyView = iterator.next();
            keyView.setOnClickListener(loader.fragment);
            // The -1 (MATCH_PARENT) sizes are overwritten below. A viewRect of left 40, top 100,
            // right 240 and bottom 180 gives margins 40 and 100, width 200 and height 80.
            android.widget.RelativeLayout.LayoutParams relativeParams = new android.widget.RelativeLayout.LayoutParams(
                    -1, -1);
            relativeParams.leftMargin = keyView.viewRect.left;
            relativeParams.topMargin = keyView.viewRect.top;
            relativeParams.width = keyView.viewRect.right - keyView.viewRect.left;
            relativeParams.height = keyView.viewRect.bottom - keyView.viewRect.top;
            loader.fragment.contentLayout.addView(keyView, relativeParams);
            Paint paint = new Paint();
            keyView.nameTextView.setTextColor(loader.fragment.getResources().getColor(
                    R.color.ios7_gray));
            keyView.nameTextView.setText(keyView.viewName);
            keyView.nameTextView.setSingleLine(true);
            keyView.nameTextView.setTextSize(13F);
            // The Paint only measures text. It takes the label's pixel size after the 13 sp
            // setting, so the measured width matches what the TextView draws.
            paint.setTextSize(keyView.nameTextView.getTextSize());
            // An unnamed view still gets its text set, but its label is never added to the layout.
            if (keyView.viewName != null) {
                int lineHeight = keyView.nameTextView.getLineHeight();
                android.widget.RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams(
                        -1, -1);
                // With the 40 to 240 rect and a 60 px label, leftX is (200 - 60) / 2 + 40 = 110.
                int playTextWidth = (int) paint.measureText(keyView.nameTextView.getText().toString());
                // Center the label horizontally over the key
                int leftX = (int) ((keyView.viewRect.right - keyView.viewRect.left - playTextWidth) / 2F + keyView.viewRect.left);
                // Other keys put the label's top at the rect's bottom edge, 180 in the example. A
                // round key with line height 20 gets (80 - 20) / 2 + 100 = 130, which centers it
                // vertically.
                int tempY = keyView.viewRect.bottom;
                // Round buttons carry the label inside, others below
                if (keyView.viewType == KeyType.CTL_ROUND_BTN.ordinal()) {
                    tempY = (int) ((keyView.viewRect.bottom - keyView.viewRect.top - lineHeight) / 2.0F + keyView.viewRect.top);
                }
                layoutParams2.leftMargin = leftX;
                layoutParams2.topMargin = tempY;
                loader.fragment.contentLayout.addView(keyView.nameTextView, layoutParams2);
            }
        } while (true);
    }
}
