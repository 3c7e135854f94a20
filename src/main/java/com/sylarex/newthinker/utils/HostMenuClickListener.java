/*
 * Opens a screen for the tapped host menu row: row 0 opens HostDetialInfoAty, and every other row
 * opens CenterAirSlaveCtrAty with ctrType set to the row index minus one.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.devinfo.HostDetialInfoAty;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.slave.CenterAirSlaveCtrAty;

final class HostMenuClickListener extends OnItemClickListenerImp {
    final Context context;

    HostMenuClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        if (position == 0) {
            intent = new Intent(context, HostDetialInfoAty.class);
        } else {
            intent = new Intent(context, CenterAirSlaveCtrAty.class);
            // Example: row 3 sends ctrType 2; it is put as a byte extra, so the receiving activity
            // must read it with getByteExtra.
            intent.putExtra("ctrType", (byte) (position - 1));
        }
        context.startActivity(intent);
    }
}
