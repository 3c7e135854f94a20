/*
 * Click listener that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.sylarex.newthinker.socket;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {


  final DoubleClickStartDelayAty activity;
  final Dialog dialog;

  DismissDialogListener(DoubleClickStartDelayAty activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
