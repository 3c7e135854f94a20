/*
 * Applies the add/edit channel dialog on the main channel list, and both fields must be non-empty
 * or nothing happens. In edit mode the channel at the stored position is updated in place;
 * otherwise a new channel is appended. The wrapper adapter is refreshed in both cases.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.ChannelInfo;

final class ChannelEditDialogListener extends OnDialogBtnClickListenerImp
{
    final ChannelListMainAty activity;

    final boolean isEdit;

    final int position;

    ChannelEditDialogListener(ChannelListMainAty activity, boolean editMode, int selectedPos)
    {
        this.activity = activity;
        isEdit = editMode;
        position = selectedPos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        super.onClick(dialog, which);
        String name = activity.dialogBuilder.getEditString();
        String channel = activity.dialogBuilder.getEdit1String();
        if (TextUtils.isEmpty(name))
        {
            return;
        }
        if (TextUtils.isEmpty(channel))
        {
            return;
        }

        // The existing object is changed, not replaced, so any other list that holds it, such as
        // the common channels, sees the new name as well.
        if (isEdit)
        {
            ChannelInfo info = activity.channels.get(position);
            info.mName = name;
            info.mChannel = channel;
        }
        else
        {
            ChannelInfo channelInfo = new ChannelInfo(name, channel, false);
            activity.channels.add(channelInfo);
            // The channel layout is shown again if it had been hidden, for example when the first
            // channel is added to an empty list.
            if (activity.channelLayout.getVisibility() == View.GONE)
            {
                activity.channelLayout.setVisibility(View.VISIBLE);
            }
        }
        activity.wrapper.notifyDataSetChanged();
    }
}
