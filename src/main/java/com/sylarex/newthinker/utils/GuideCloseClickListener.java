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
