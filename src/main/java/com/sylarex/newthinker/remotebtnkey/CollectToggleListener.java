/*
 * Toggles whether one channel is a common channel when its star icon is tapped. It keeps the
 * channel's mCommon flag, the activity's common list, the grid adapter and the icon in step.
 * Adding is refused with a toast once eight channels are common. Afterwards, the empty-list tip is
 * shown when there are no channels and hidden otherwise.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ChannelInfo;

final class CollectToggleListener implements View.OnClickListener
{
    final ChannelListMainAty.ChannelListAdapter itemHolder;

    final ChannelInfo channel;

    final ViewHolder viewHolder;

    CollectToggleListener(ChannelListMainAty.ChannelListAdapter itemHolder, ChannelInfo channel,
                          ViewHolder viewHolder)
    {
        this.itemHolder = itemHolder;
        this.channel = channel;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view)
    {
        if (channel.mCommon)
        { // 取消常用
            channel.mCommon = false;
            // The flag and the list are changed together, so a channel is in commonChannels
            // exactly when its mCommon is true.
            itemHolder.activity.commonChannels.remove(channel);
            itemHolder.activity.gridAdapter.notifyDataSetChanged();
            viewHolder.setBackgroundRes(R.id.collect_icon, R.drawable.shoucang_qian);
        }
        else
        { // 设为常用
            // With eight already common, size() < 8 fails, so only the toast is shown and the
            // flag, list and icon stay as they were.
            if (itemHolder.activity.commonChannels.size() < 8)
            {
                channel.mCommon = true;
                itemHolder.activity.commonChannels.add(channel);
                itemHolder.activity.gridAdapter.notifyDataSetChanged();
                viewHolder.setBackgroundRes(R.id.collect_icon, R.drawable.shoucang_hou);
            }
            else
            {
                ToastUtils.showToast(itemHolder.activity.context, R.string.text_common_is_max);
            }
        }

        if (itemHolder.activity.channels.size() == 0)
        {
            itemHolder.activity.noChannelTip.setVisibility(View.VISIBLE);
        }
        else if (itemHolder.activity.noChannelTip.getVisibility() == View.VISIBLE)
        {
            itemHolder.activity.noChannelTip.setVisibility(View.GONE);
        }
    }
}
