/*
 * Declares what an authorize-password screen must offer its caller: setting up the toolbar, taking
 * one shared click listener, and being told which member was picked and with what type.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword.view;

import android.view.View;

import com.sylarex.newthinker.handle.HandleManager;
import com.sylarex.newthinker.view.CommonToolbar;

public interface AuthorizePasswordView {
    void initToolbar(CommonToolbar toolbar);

    /**
     * 设置点击事件监听
     */
    void setClickListener(View.OnClickListener clickListener);

    void onMemberSelected(HandleManager handleManager, String userName, int type);
}
