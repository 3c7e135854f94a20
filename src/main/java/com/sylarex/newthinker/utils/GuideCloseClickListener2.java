package com.sylarex.newthinker.utils;

import android.view.View;

/**
 * Closes the current guide; GuideViewUtils.currentGuideView must already be set.
 */
final class GuideCloseClickListener2 implements View.OnClickListener{
    GuideCloseClickListener2() {
    }

    @Override
    public void onClick(View v) {
        GuideViewUtils.currentGuideView.hide();
    }
}
