/*
 * Handles taps and long presses on the key grid of CustomRemoteFrg. Outside edit mode a tap either
 * sends a key or opens the add-key screen, in edit mode it opens the chosen key for editing, and a
 * long press records its position.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.remotebtnkey.AddCustomKeyAty;

final class CustomRemoteKeyItemListener extends OnItemClickListenerImp {
    final CustomRemoteFrg fragment;
    CustomRemoteKeyItemListener(CustomRemoteFrg fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View v, int pos) {
        if (!fragment.isEditing) {
            // A position equal to keyList.size() is the slot after the last key; with 5 keys that
            // is position 5. It opens AddCustomKeyAty with request code 1 and sends a local
            // broadcast flagging that learning is in progress.
            if (pos == fragment.keyList.size()) {
                fragment.startActivityForResult(new Intent(fragment.activity, AddCustomKeyAty.class), 1);
                Intent intent = new Intent("isNumKeyOrCustomLearning");
                intent.putExtra("isNumKeyOrCustomLearning", true);
                fragment.sendLocalBroadcast(intent);
            } else {
                // Sends the key's mKeyId, narrowed to a byte, for the current home and the edited
                // host.
                GlobalData.soLib.rcHandle.thinkerCtrlRcReq(GlobalData.currentHome.mHomeId,
                        GlobalData.editHost.mDeviceId, (byte) fragment.keyList.get(pos).mKeyId);
            }
        } else {
            // The key reaches AddCustomKeyAty through the shared GlobalData.editKeyInfo together
            // with an isEdit flag, under the same request code 1 that adding uses.
            GlobalData.editKeyInfo = fragment.keyList.get(pos);
            Intent intent = new Intent(fragment.activity, AddCustomKeyAty.class);
            intent.putExtra("isEdit", true);
            fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        super.onItemLongClick(v, pos);
        // Stores the pressed position, which CustomRemoteSelectionListener compares with
        // lastMovePosition when the item goes idle.
        fragment.unusedIndex = pos;
    }
}
