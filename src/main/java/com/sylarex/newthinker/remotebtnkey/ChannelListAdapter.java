/*
 * Binds each channel to a row of the channel list, filling in its name and channel text and wiring
 * its delete button to the owning activity. Row backgrounds depend on position, so the first and
 * last rows get rounded-corner selectors.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.ChannelInfo;

import java.util.List;

final class ChannelListAdapter extends CommonAdapter<ChannelInfo> {
    final TemplateChannelListActivity activity;

    ChannelListAdapter(TemplateChannelListActivity activity, Context context, List<ChannelInfo> users) {
        super(context, R.layout.channel_list_item, users);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder,
                        final ChannelInfo channelInfo, final int position) {
        holder.setText(R.id.ch_name, channelInfo.mName);
        holder.setText(R.id.text_channel, channelInfo.mChannel);
        // A new listener is made on each bind so it carries this row's channel and position, and a
        // recycled view never keeps an earlier row's data.
        holder.getView(R.id.btn_del_img).setOnClickListener(new ChannelDeleteClickListener(this, channelInfo, position));
        // The last-row check runs first, so in a one-item list (position 0 is also the last) the
        // row gets the bottom-rounded background, not the top one.
        if (position == getItemCount() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.listview_item_buttom_round_shape_selector);
        } else if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.listview_item_top_round_shape_selector);
        } else {
            holder.itemView
                    .setBackgroundResource(R.drawable.listview_item_selector);
        }
    }
}
