/*
 * On click, hides the current guide, which must be non-null, and then, only if a target view was
 * given, shows the scene edit guide on it.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.view.View;

final class GuideTargetClickListener implements View.OnClickListener {
  final Context context;
  final View targetView;
  GuideTargetClickListener(View targetView, Context context) {
    this.targetView = targetView;
    this.context = context;
  }
  @Override
  public void onClick(View v) {
    GuideViewUtils.currentGuideView.hide();
    if (targetView != null) {
      GuideViewUtils.showScenceEditGuide(context, targetView);
    }
  }
}
