/*
 * Opens the template channel list for the tapped directory, passing its position as the "index"
 * extra. It is started for a result with request code 1, so the directory screen gets the outcome.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class DirectoryItemClickListener extends OnItemClickListenerImp
{
    final TemplateDirectoryListAty activity;

    DirectoryItemClickListener(TemplateDirectoryListAty activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position)
    {
        Intent intent = new Intent(activity.context, TemplateChannelListActivity.class);
        intent.putExtra("index", position);
        activity.startActivityForResult(intent, 1);
    }
}
