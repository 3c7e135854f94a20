/*
 * Renders each app password row as a member label followed by the account in parentheses, asking
 * the presenter for labels. The home admin's account gets the admin string resource, and any other
 * account gets its member note from the presenter, which is empty when no home member has that
 * account.
 */
package com.sylarex.newthinker.slave.doorlock.password;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.DoorLockAppPassword;

import java.util.List;

final class AppPasswordAdapter extends CommonAdapter<DoorLockAppPassword> {

    private final AppPasswordPresenter presenter;

    AppPasswordAdapter(AppPasswordPresenter presenter, Context context,
                       List<DoorLockAppPassword> items) {
        super(context, R.layout.door_lock_member_item, items);
        this.presenter = presenter;
    }

    @Override
    public void convert(ViewHolder holder, DoorLockAppPassword item, int position) {
        String mark;
        StringBuilder stringBuilder = new StringBuilder();
        if (GlobalData.currentHome.mAdmin.equals(item.mAccount)) {
            mark = presenter.activity.getString(R.string.text_admin_account);
            stringBuilder.append(mark);
        } else {
            mark = presenter.getMemberNote(item.mAccount);
            stringBuilder.append(mark);
        }
        // Example: a member noted "Dad" with account "138" shows "Dad (138)", while an account
        // with no matching member shows " (138)".
        stringBuilder.append(" (").append(item.mAccount).append(")");
        holder.setText(R.id.text_account, stringBuilder.toString());
    }
}
