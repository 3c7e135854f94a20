package com.sylarex.newthinker.utils;

import android.view.View;

/**
 * Closes whichever guide GuideViewUtils.currentGuideView holds; it must be set before any click
 * reaches here.
 */
final class GuideDismissClickListener2 implements View.OnClickListener {
    GuideDismissClickListener2() {
    }

    @Override
    public void onClick(View v) {
        GuideViewUtils.currentGuideView.hide();
    }
}
