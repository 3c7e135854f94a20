/*
 * Click handler that hides the guide view currently held in GuideViewUtils' shared static field.
 */
package com.sylarex.newthinker.utils;

import android.view.View;

final class GuideCloseClickListener implements View.OnClickListener {
  GuideCloseClickListener() {
  }
  @Override
  public void onClick(View v) {
    GuideViewUtils.currentGuideView.hide();
  }
}
