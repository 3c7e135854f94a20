package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.gl.ChannelInfo;

final class ChannelClickListener implements View.OnClickListener
{
    final ChannelListMainAty.ChannelListAdapter itemHolder;

    final int position;

    ChannelClickListener(ChannelListMainAty.ChannelListAdapter itemHolder, int position)
    {
        this.itemHolder = itemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // In edit mode, opens the setting/delete menu of this position. Otherwise sends the channel
        // at that index in channels.
        if (itemHolder.editMode)
        {
            itemHolder.activity.showChannelMenu(position);
        }
        else
        {
            itemHolder.activity.controlChannel(itemHolder.activity.channels.get(position));
        }
    }
}
