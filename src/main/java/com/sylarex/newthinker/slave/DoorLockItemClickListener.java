/*
 * Routes taps on the door lock menu. Position 3 opens the history screen without any check. Every
 * other position opens the member list only when the current home's admin is the current user, and
 * anyone else gets a no-authority toast.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.slave.doorlock.DoorLockHistoryAty;
import com.sylarex.newthinker.slave.doorlock.DoorLockMemeberListAty;
import com.sylarex.newthinker.utils.ToastUtils;

final class DoorLockItemClickListener extends OnItemClickListenerImp {
    final DoorLockManagerAty activity;

    DoorLockItemClickListener(DoorLockManagerAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != 3) {
            if (GlobalData.soLib.homeHandle.getHomeAdminIsMe(GlobalData.currentHome.mHomeId)) {
                Intent intent = new Intent(this.activity.context, DoorLockMemeberListAty.class);
                // The position is sent as a byte, so the receiving screen must read passType as a
                // byte; a tap on row 1 arrives as (byte) 1.
                intent.putExtra("passType", (byte) position);
                this.activity.startActivity(intent);
                return;
            }
            ToastUtils.show(this.activity.context, R.string.text_no_authority);
        } else {
            this.activity.startActivity(new Intent(this.activity.context, DoorLockHistoryAty.class));
        }
    }
}
