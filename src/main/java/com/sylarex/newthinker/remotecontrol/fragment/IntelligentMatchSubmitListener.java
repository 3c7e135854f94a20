/*
 * Submits one match result when tapped. It looks up the model by the result's format id in the
 * fragment's databaseType and builds a database sub-device from the model's key file. It then asks
 * the host to insert that sub-device into the current home, device and room, shows an adding
 * indicator, and posts the fragment's delayedTask 3.5 seconds later.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.IntelligentMatchBeen;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.DeviceMainType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

final class IntelligentMatchSubmitListener implements View.OnClickListener {
    final IntelligentMatchBeen been;
    final IntelligentMatchResultFrg.ResultAdapter outer;

    IntelligentMatchSubmitListener(IntelligentMatchResultFrg.ResultAdapter outer, IntelligentMatchBeen been) {
        this.outer = outer;
        this.been = been;
    }

    @Override
    public final void onClick(View view) {
        String fmtId = this.been.getFid();
        // For any databaseType other than 1, the id is zero-padded to three digits, e.g. "7"
        // becomes "007"; a non-numeric id throws NumberFormatException.
        if (this.outer.fragment.databaseType != 1) {
            fmtId = String.format("%03d", Integer.valueOf(fmtId));
        }

        this.outer.fragment.tableData = this.outer.fragment.helper.getModelByFormat(fmtId, this.outer.fragment.databaseType);
        SubDevInfo subInfo = new SubDevInfo(0, DeviceMainType.DATABASE, this.outer.fragment.databaseType,
                GlobalData.addSlaveHost.mSubId,
                this.outer.fragment.tableData.m_keyfile, CarrierType.CARRIER_38,
                this.outer.fragment.remoteTypeName, new ArrayList<>(), "");

        GlobalData.soLib.slaveHandle.thinkerSubSetReqHost(GlobalData.currentHome.mHomeId,
                GlobalData.addDevThinker.mDeviceId, GlobalData.currentRoom.mRoomId,
                ActionFullType.INSERT, subInfo);

        SimpleHUD.showLoadingMessage(this.outer.fragment.remoteActivity,
                this.outer.fragment.getResources().getString(R.string.text_adding), true);

        // delayedTask runs 3500 ms after the request unless it is removed from the handler first.
        this.outer.fragment.handler.postDelayed(this.outer.fragment.delayedTask, 3500L);
    }
}
