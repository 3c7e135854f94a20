/*
 * Binds channels to the common-channel grid using the common channel item layout. Each cell shows
 * only the channel's name, and taps on the grid are handled by ChannelItemClickListener.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.ChannelInfo;

import java.util.List;

final class CommonChannelGridAdapter extends CommonAdapter<ChannelInfo>
{
    final ChannelListMainAty activity;
    
    CommonChannelGridAdapter(ChannelListMainAty activity, Context context, List<ChannelInfo> channels)
    {
        super(context, R.layout.common_channel_list_item, channels);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ChannelInfo channel, int position)
    {
        holder.setText(R.id.channel_name, channel.mName);
    }
}
