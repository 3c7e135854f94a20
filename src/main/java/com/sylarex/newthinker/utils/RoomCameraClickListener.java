/*
 * Dialog button listener that lets the base class handle the click, then starts real-time playback
 * on the helper with the two flags captured at construction.
 */
package com.sylarex.newthinker.utils;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class RoomCameraClickListener extends OnDialogBtnClickListenerImp {
  final boolean flag;
  final boolean flag1;
  final RoomCameraViewHelper helper;

  RoomCameraClickListener(RoomCameraViewHelper helper,
                          boolean paramBoolean1, boolean paramBoolean2){
    super();
    this.helper = helper;
    flag = paramBoolean1;
    flag1 = paramBoolean2;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The base handler runs first. startRealPlay follows for every button, because which is not
    // checked.
    super.onClick(dialog, which);
    helper.startRealPlay(flag, flag1);
  }
}
