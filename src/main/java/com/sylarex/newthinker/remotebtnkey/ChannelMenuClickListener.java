/*
 * Handles the menu shown for one channel. Item 0 opens the edit dialog for that channel, and item
 * 1 asks for confirmation before deleting it. The listener passes itself to the confirm listener,
 * so the stored position is reused for the removal.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.ChannelInfo;

final class ChannelMenuClickListener extends OnItemClickListenerImp
{
    final ChannelListMainAty activity;

    final int position;

    ChannelMenuClickListener(ChannelListMainAty activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int itemPosition)
    {
        // Any item index other than 0 or 1 is ignored.
        switch (itemPosition)
        {
        case 0:
            activity.editChannel(position);
            break;

        case 1:
        {
            // The prompt is the localized delete question followed by the name of the channel at
            // the stored position.
            String tip = activity.getString(R.string.text_sure_del_channel)
                     + activity.channels.get(position).mName;
            DialogUtils.showMessageDialog(activity.context, tip, DialogType.Common,
                                      new ChannelDeleteConfirmListener(this),
                                      true,
                                      R.string.text_confirm);
            break;
        }
        }
    }
}
