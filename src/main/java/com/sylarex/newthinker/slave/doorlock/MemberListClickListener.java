/*
 * Forwards a tap on a password row to the activity's presenter as onPageSelected with the row
 * position; the presenter must already exist.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class MemberListClickListener extends OnItemClickListenerImp {
    final DoorLockMemeberListAty owner;

    MemberListClickListener(DoorLockMemeberListAty activity) {
        owner = activity;
    }

    @Override
    public final void onItemClick(View view, final int position) {
        owner.listPresenter.onPageSelected(position);
    }
}
