/*
 * Runs when a channel deletion is confirmed on the template channel list. It removes the channel
 * at the position given at construction and refreshes the wrapper adapter so the row disappears.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.DialogInterface;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DeleteChannelConfirmListener extends OnDialogBtnClickListenerImp
{
    final TemplateChannelListActivity activity;

    final int position;

    DeleteChannelConfirmListener(TemplateChannelListActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        super.onClick(dialog, which);
        activity.channels.remove(position);
        activity.wrapper.notifyDataSetChanged();
    }
}
