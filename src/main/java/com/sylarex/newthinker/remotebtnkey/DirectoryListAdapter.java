/*
 * Binds template directory entries, held as ChannelInfo records, to the directory list, with each
 * row showing the record's name. The adapter is raw-typed, so convert casts each item to
 * ChannelInfo.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.gl.ChannelInfo;

import java.util.List;

final class DirectoryListAdapter extends CommonAdapter
{
    final TemplateDirectoryListAty activity;
    
    DirectoryListAdapter(TemplateDirectoryListAty activity, Context ctx, List<ChannelInfo> list)
    {
        super(ctx, R.layout.directory_list_item, list);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position)
    {
        holder.setText(R.id.name, ((ChannelInfo) item).mName);
    }
}
