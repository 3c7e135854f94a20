package com.sylarex.newthinker.utils;

import android.view.View;

/**
 * Only hides the guide held in GuideViewUtils.currentGuideView, which must not be null.
 */
final class GuideSkipClickListener2 implements View.OnClickListener{
    GuideSkipClickListener2() {
    }

    @Override
    public void onClick(View v) {
        GuideViewUtils.currentGuideView.hide();
    }
}
