/*
 * On click, hides the current guide, which must be set, and, if a target view was given, moves on
 * to the scene execute guide for it, handing over nextView.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.view.View;

final class GuideViewClickListener implements View.OnClickListener {
  final Context context;
  final View targetView;
  final View nextView;
  GuideViewClickListener(View targetView, Context context, View nextView) {
    this.targetView = targetView;
    this.context = context;
    this.nextView = nextView;
  }
  @Override
  public void onClick(View v) {
    GuideViewUtils.currentGuideView.hide();
    if (targetView != null) {
      GuideViewUtils.showScenceExcuteGuide(context, targetView, nextView);
    }
  }
}
