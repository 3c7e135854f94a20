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
        // In edit mode, passes this position to removeCommonChannel. Otherwise selects the channel
        // at that index in channels.
        if (itemHolder.editMode)
        {
            itemHolder.activity.removeCommonChannel(position);
        }
        else
        {
            itemHolder.activity.selectChannel((ChannelInfo) itemHolder.activity.channels.get(position));
        }
    }
}
