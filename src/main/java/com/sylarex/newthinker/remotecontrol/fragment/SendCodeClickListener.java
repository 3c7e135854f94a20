/*
 * Handles a tap on an intelligent-match result row. It shows the row's button in place of its text
 * and makes sure the owning fragment has an IrLibDbManager. It then loads the model table for the
 * result's fid into the fragment's tableData and sends the result's code bytes through the global
 * thinker handle. It reads and writes the fragment's helper, tableData and databaseType fields,
 * and reads the current home, device and slave host from GlobalData.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.been.IntelligentMatchBeen;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.IrLibDbManager;
import com.sylarex.newthinker.utils.LibRcCodeUtil;

final class SendCodeClickListener implements View.OnClickListener {
    final IntelligentMatchResultFrg.ResultAdapter owner;
    final Button button;
    final TextView textView;
    final IntelligentMatchBeen intelligentMatchBeen;


    SendCodeClickListener(IntelligentMatchResultFrg.ResultAdapter owner, Button button, TextView textView, IntelligentMatchBeen intelligentMatchBeen) {
        this.owner = owner;
        this.button = button;
        this.textView = textView;
        this.intelligentMatchBeen = intelligentMatchBeen;
    }

    @Override
    public final void onClick(View view) {
        button.setClickable(true);
        textView.setClickable(false);
        textView.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
        // The database manager is created on the first tap and kept on the fragment, so later taps
        // reuse it.
        if (owner.fragment.helper == null) {
            owner.fragment.helper = new IrLibDbManager(owner.fragment.activity);
        }
        String fid = intelligentMatchBeen.getFid();
        // For database type 1 the fid is looked up as it is; otherwise it is parsed as an integer
        // and zero-padded to three digits. For example, "7" becomes "007", "1234" stays "1234",
        // and a non-numeric fid throws NumberFormatException.
        String findStr = (owner.fragment.databaseType == 1) ? fid : String.format("%03d", Integer.valueOf(fid));
        owner.fragment.tableData = owner.fragment.helper.getModelByFormat(findStr, owner.fragment.databaseType);
        // The slave host's sub id is narrowed to a byte, so only its low 8 bits reach the code
        // bytes.
        byte[] bytes = LibRcCodeUtil.getCodeBytes(intelligentMatchBeen.getFormatString(), (byte) GlobalData.addSlaveHost.mSubId);
        GlobalData.soLib.thinkerHandle.thinkerSendButtonCode(GlobalData.currentHome.mHomeId, GlobalData.addDevThinker.mDeviceId, bytes, (byte) 41);
    }


}
