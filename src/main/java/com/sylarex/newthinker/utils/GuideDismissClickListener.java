/*
 * Hides whichever guide view GuideViewUtils currently stores statically when its attached view is
 * clicked.
 */
package com.sylarex.newthinker.utils;

import android.view.View;

final class GuideDismissClickListener implements View.OnClickListener {
  GuideDismissClickListener() {
  }
  @Override
  public void onClick(View v) {
    GuideViewUtils.currentGuideView.hide();
  }
}
