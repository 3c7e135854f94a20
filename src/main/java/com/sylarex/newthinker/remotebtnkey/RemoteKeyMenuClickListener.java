/*
 * Handles a choice from the remote key screen's menu dialog, reaching that screen through the
 * right-toolbar listener that opened the menu.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class RemoteKeyMenuClickListener extends OnItemClickListenerImp {
    final RemoteKeyRightListener rightListener;

    RemoteKeyMenuClickListener(RemoteKeyRightListener rightListener) {
        this.rightListener = rightListener;
    }

    @Override
    public final void onItemClick(View view, int pos) {
        // Positions follow the order in which names are added to keyNames. 0 enters learning mode,
        // swapping the toolbar's right image for its text and starting the shake. 1 and 2 open
        // other screens, and any other position does nothing.
        switch (pos) {
            case 0: {
                rightListener.remoteKey.learning = true;
                rightListener.remoteKey.toolbar.setRightImgVisible(false);
                rightListener.remoteKey.toolbar.setRightTextVisible(true);
                rightListener.remoteKey.startShake();
                break;
            }
            case 1: {
                rightListener.remoteKey.startActivity(new Intent(rightListener.remoteKey.context,
                        ShortcutAty.class));
                break;
            }
            case 2: {
                rightListener.remoteKey.startActivity(new Intent(rightListener.remoteKey.context,
                        RCPropertiesAty.class));
                break;
            }
        }

    }
}
