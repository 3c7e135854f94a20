/*
 * On an item click, opens CenterAirSlaveCtrAty from the stored context and passes the clicked
 * position as the int extra "ctrType". The clicked view itself is ignored.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.slave.CenterAirSlaveCtrAty;

final class CenterAirSlaveOpener extends OnItemClickListenerImp {
  final Context context;

  CenterAirSlaveOpener(Context context) {
    super();
    this.context = context;
  }

  @Override
  public final void onItemClick(View paramView, int paramInt) {
    Intent intent = new Intent(this.context, CenterAirSlaveCtrAty.class);
    // The position goes through unchanged, so the item at index 0 arrives as ctrType 0.
    intent.putExtra("ctrType", paramInt);
    this.context.startActivity(intent);
  }
}
