/*
 * On click, hides the current guide, which must already be set, and, when a target view exists,
 * opens the home quick-button guide on it.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.view.View;

final class GuideShowClickListener implements View.OnClickListener {
  final Context context;
  final View targetView;
  GuideShowClickListener(View targetView, Context context) {
    this.targetView = targetView;
    this.context = context;
  }
  @Override
  public void onClick(View v) {
    GuideViewUtils.currentGuideView.hide();
    if (targetView != null) {
      GuideViewUtils.showHomeQuickBtnGuide(context, targetView);
    }
  }
}
