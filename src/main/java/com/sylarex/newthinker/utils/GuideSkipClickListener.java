package com.sylarex.newthinker.utils;

import android.view.View;

final class GuideSkipClickListener implements View.OnClickListener {
  GuideSkipClickListener() {
  }
  @Override
  public void onClick(View v) {
    GuideViewUtils.currentGuideView.hide();
  }
}
