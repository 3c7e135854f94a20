/*
 * Runs when deleting a channel from the channel menu is confirmed. It removes the channel at the
 * menu's stored position from the activity's list, then refreshes the wrapper adapter.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class ChannelDeleteConfirmListener extends OnDialogBtnClickListenerImp
{
    final ChannelMenuClickListener menuListener;

    ChannelDeleteConfirmListener(ChannelMenuClickListener menuListener)
    {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        super.onClick(dialog, which);
        menuListener.activity.channels.remove(menuListener.position);
        menuListener.activity.wrapper.notifyDataSetChanged();
    }
}
