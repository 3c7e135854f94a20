/*
 * On click, hides GuideViewUtils.currentGuideView, which must already be set, and then, if a
 * target view was given, chains to the home security guide for it, passing nextView along.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.view.View;

final class GuideNextClickListener implements View.OnClickListener {
  final Context context;
  final View targetView;
  final View nextView;
  GuideNextClickListener(View targetView, Context context, View nextView) {
    this.targetView = targetView;
    this.context = context;
    this.nextView = nextView;
  }
  @Override
  public void onClick(View v) {
    GuideViewUtils.currentGuideView.hide();
    if (targetView != null) {
      GuideViewUtils.showHomeSecurityGuide(context, targetView, nextView);
    }
  }
}
