/*
 * Sends a channel when an item in the common-channel grid is tapped; the position indexes
 * commonChannels, not the full channel list.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ChannelInfo;

final class ChannelItemClickListener extends OnItemClickListenerImp
{
    final ChannelListMainAty activity;
    
    ChannelItemClickListener(ChannelListMainAty activity)
    {
        this.activity = activity;
    }
    
	@Override
	public void onItemClick(View v, int position)
	{
		activity.controlChannel(activity.commonChannels.get(position));
	}
}
