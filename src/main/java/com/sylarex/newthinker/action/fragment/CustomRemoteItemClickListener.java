/*
 * Turns a tap in a custom remote's key list into an action. The entry at the tapped position gives
 * its mKeyId, narrowed to a byte, which is encoded and saved before the activity finishes with
 * result 12.
 */
package com.sylarex.newthinker.action.fragment;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.KeyInfo;

final class CustomRemoteItemClickListener extends OnItemClickListenerImp {
    final AddCustomRemoteFrg fragment;

    CustomRemoteItemClickListener(AddCustomRemoteFrg addcustomremotefrg) {
        fragment = addcustomremotefrg;
    }

    @Override
    public final void onItemClick(View parent, int arg2) {
        String value = GlobalData.soLib.actionHandle.getRCValueString((byte) fragment.keyList.get(arg2).mKeyId);
        fragment.actionActivity.saveActionValue(value);
        fragment.activity.setResult(12);
        fragment.activity.finish();
    }
}
