/*
 * Copies the preset at the tapped position into the mark input and replaces any typed text;
 * nothing is saved until the toolbar's right button is pressed.
 */
package com.sylarex.newthinker.slave.doorlock;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class MemberMarkClickListener extends OnItemClickListenerImp {
    final ChangeDoorLockMemberMarksAty owner;

    MemberMarkClickListener(ChangeDoorLockMemberMarksAty activity) {
        owner = activity;
    }

    @Override
    public final void onItemClick(View view, final int position) {
        owner.markInput.setText(owner.defaultMarks.get(position));
    }
}
