/*
 * Handles a pick in the code-type list. Instead of learning from a physical remote, it has the
 * library generate a code of the chosen kind and saves it as a new key on the device. A loading
 * message is shown, and a timeout is posted on the owner's handler after 3000 ms unless
 * onStudySuccess removes it first.
 */
package com.sylarex.newthinker.remotebtnkey.study;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CodeCreateType;
import com.gl.KeyInfo;
import com.gl.KeyType;

final class CodeTypeClickListener extends OnItemClickListenerImp {

    final KeyStudyUtils owner;

    CodeTypeClickListener(KeyStudyUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        SimpleHUD.showLoadingMessage(owner.activity, owner.activity.getResources().getString(R.string.text_adding), false);
        // The timeout task is created once and shared with the owner, so onStudySuccess can remove
        // it.
        if (owner.timeoutTask == null) {
            owner.timeoutTask = new NetTimeoutMessageTask(owner.activity);
        }
        owner.handler.postDelayed(owner.timeoutTask, 3000);
        String s;
        // Position 0 gives code type 1 with an RF315M code, position 1 gives type 2 with RF433M,
        // and any other position gives type 2 with LIVO.
        switch (position) {
            case 0:
                owner.codeType = 1;
                s = GlobalData.soLib.rcHandle.createCode(CodeCreateType.RF315M);
                break;
            case 1:
                owner.codeType = 2;
                s = GlobalData.soLib.rcHandle.createCode(CodeCreateType.RF433M);
                break;
            default:
                owner.codeType = 2;
                s = GlobalData.soLib.rcHandle.createCode(CodeCreateType.LIVO);
                break;
        }
        // The key id is the index plus one, matching the lookup in requestKeyStudy; a generated
        // code is always sent as an INSERT.
        KeyInfo info = new KeyInfo(owner.keyTypeIndex + 1,
                owner.codeType, owner.keyTypeIndex,
                KeyType.values()[owner.keyTypeIndex],
                owner.keyNames[owner.keyTypeIndex]);
        GlobalData.soLib.rcHandle.thinkerKeySetReq(GlobalData.currentHome.mHomeId,
                owner.device.mDeviceId, ActionFullType.INSERT, info, s);
    }
}
