/*
 * Handles a tap in the device chooser list. It stores the tapped device in GlobalData.addActionDev
 * and then starts AddRemotekeyActionAty for a result, with request code 10, so that the editor
 * reads the chosen device from that shared field.
 */
package com.sylarex.newthinker.ykbmini;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;

final class YKBChooseActionDevClickListener extends OnItemClickListenerImp {
    final YKBChooseActionDevListAty activity;

    YKBChooseActionDevClickListener(YKBChooseActionDevListAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        GlobalData.addActionDev = (DeviceInfo) activity.adapter.getItem(position);
        Intent intent = new Intent(activity.context, AddRemotekeyActionAty.class);
        // fromType 2 with isEdit false asks for a new action. The timer screen's edit path sends
        // the same fromType with isEdit true.
        intent.putExtra("fromType", (byte) 2);
        intent.putExtra("isEdit", false);
        activity.startActivityForResult(intent, 10);
    }
}
