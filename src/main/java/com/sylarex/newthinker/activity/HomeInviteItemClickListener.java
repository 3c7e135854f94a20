/*
 * On a tap in the invitation list, looks up the invited home and shows an accept/refuse dialog;
 * HomeInviteAnswerClickListener sends the choice the user makes there.
 */
package com.sylarex.newthinker.activity;

import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.HomeInfo;

import java.util.ArrayList;

/**
 * 家邀请列表item点击事件
 */
final class HomeInviteItemClickListener extends OnItemClickListenerImp {
    private final HomeInviteListActivity activity;

    HomeInviteItemClickListener(HomeInviteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The list position indexes GlobalData.inviteHomeList directly, so the list on screen must
        // show that same list in the same order.
        final HomeInfo info = GlobalData.inviteHomeList.get(position);

        // The labels are built once and cached on the activity; accept at 0 and refuse at 1 is the
        // order the answer listener relies on.
        if (this.activity.inviteNames == null) {
            this.activity.inviteNames = new ArrayList<>();
            this.activity.inviteNames.add(this.activity.getResources().getString(R.string.text_accept));
            this.activity.inviteNames.add(this.activity.getResources().getString(R.string.text_refuse));
        }
        DialogUtils.showItemDialog(this.activity.context, this.activity.inviteNames, new HomeInviteAnswerClickListener(this, info));
    }
}
