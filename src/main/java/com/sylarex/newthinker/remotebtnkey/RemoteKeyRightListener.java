/*
 * Handles the toolbar's right-hand button on the remote key screen. Non-admins go straight to the
 * properties screen. Admins get a three-item menu, or, while learning, the button ends learning
 * mode.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;

import java.util.ArrayList;

final class RemoteKeyRightListener implements CommonToolbar.RightListener {
    final RcLightRemoteKey remoteKey;

    RemoteKeyRightListener(RcLightRemoteKey remoteKey) {
        this.remoteKey = remoteKey;
    }

    @Override
    public final void rightClick() {
        if (!remoteKey.isAdmin) {
            remoteKey.startActivity(new Intent(remoteKey.context, RCPropertiesAty.class));
        } else {
            // While learning, the right text acts as the exit control: this branch undoes what
            // menu item 0 set, restoring the image and stopping the shake.
            if (remoteKey.learning != true) {
                // The list is rebuilt on each click, and its order fixes the positions the menu
                // listener switches on.
                remoteKey.keyNames = new ArrayList<String>();
                remoteKey.keyNames.add(remoteKey.getResources().getString(R.string.text_study_mode));
                remoteKey.keyNames.add(remoteKey.getResources().getString(R.string.text_link_key));
                remoteKey.keyNames.add(remoteKey.getResources().getString(R.string.text_setting));
                DialogUtils.showItemDialog(remoteKey.context, remoteKey.keyNames, new RemoteKeyMenuClickListener(this));
            } else {
                remoteKey.learning = false;
                remoteKey.toolbar.setRightImgVisible(true);
                remoteKey.toolbar.setRightTextVisible(false);
                remoteKey.stopShake();
            }
        }
    }
}
