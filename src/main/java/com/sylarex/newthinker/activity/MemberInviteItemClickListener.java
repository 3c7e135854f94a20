/*
 * Fills the invite note field with the tapped preset note and places the cursor at its end.
 */
package com.sylarex.newthinker.activity;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

/**
 * item点击事件
 */
final class MemberInviteItemClickListener extends OnItemClickListenerImp {
    private final MemberInviteActivity activity;

    MemberInviteItemClickListener(MemberInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.inviteNote.setText(this.activity.members.get(position).mMemberNote);
        // Setting the selection to the note's length puts the caret after the last character, e.g.
        // at 5 for a five-character note.
        this.activity.inviteNote.setSelection(this.activity.members.get(position).mMemberNote.length());
    }
}
