/*
 * Sends the user's answer to one home invitation, chosen from the accept/refuse dialog, as a
 * request for that home's id.
 */
package com.sylarex.newthinker.activity;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.HomeInfo;

/**
 * 邀请回复点击事件
 */
final class HomeInviteAnswerClickListener extends OnItemClickListenerImp {
    private final HomeInfo info;
    private final HomeInviteItemClickListener parent;

    HomeInviteAnswerClickListener(HomeInviteItemClickListener parent, HomeInfo info) {
        this.parent = parent;
        this.info = info;

    }

    @Override
    public void onItemClick(View view, int viewPosition) {
        // Position 1 maps to "reject" and any other position to "accept", which matches the
        // accept-then-refuse order HomeInviteItemClickListener uses to fill the dialog.
        String answer = viewPosition == 1 ? "reject" : "accept";
        GlobalData.soLib.homeHandle.homeInviteSetReq(answer, this.info.mHomeId);
    }
}
