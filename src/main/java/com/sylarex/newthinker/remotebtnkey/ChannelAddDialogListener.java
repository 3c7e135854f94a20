/*
 * Handles the confirm button of the add-channel input dialog on the template channel list. It
 * reads the name and channel text from the activity's input builder and silently drops the input
 * if either is empty. Otherwise it appends a new channel to the activity's list and refreshes the
 * wrapper adapter.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ChannelInfo;

final class ChannelAddDialogListener extends OnDialogBtnClickListenerImp
{
    final TemplateChannelListActivity activity;

    ChannelAddDialogListener(TemplateChannelListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        super.onClick(dialog, which);
        String name = activity.inputDialogBuilder.getEditString();
        String channel = activity.inputDialogBuilder.getEdit1String();
        if (TextUtils.isEmpty(name))
        {
            return;
        }
        if (TextUtils.isEmpty(channel))
        {
            return;
        }
        ChannelInfo info = new ChannelInfo(name, channel, false);
        activity.channels.add(info);
        activity.wrapper.notifyDataSetChanged();
    }
}
