/*
 * Click handler for a channel row's delete button. It keeps the adapter, the bound channel and its
 * position, and on click asks the owning activity to show the delete dialog for that channel.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.gl.ChannelInfo;

final class ChannelDeleteClickListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final ChannelInfo channel;
    final int position;

    ChannelDeleteClickListener(ChannelListAdapter adapter,
                               ChannelInfo channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        TemplateChannelListActivity.showDeleteChannelDialog(adapter.activity, channel, position);
    }
}
